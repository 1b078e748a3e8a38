-- Schema dec_serv for DECDbAccessRoot, for MariaDB: the errors a validation stores, the errors
-- stored outside the caller's transaction, and the queue of validations. Load it as root:
--   mariadb < src/main/resources/dec_serv.sql
CREATE DATABASE IF NOT EXISTS dec_serv;
USE dec_serv;

CREATE TABLE IF NOT EXISTS errors (
    id INT AUTO_INCREMENT PRIMARY KEY,
    header VARCHAR(4000),
    error VARCHAR(4000)
) ENGINE=InnoDB;

-- Aria without transactions: its rows outlive a roll-back of the caller.
CREATE TABLE IF NOT EXISTS errors_auto (
    id INT AUTO_INCREMENT PRIMARY KEY,
    header VARCHAR(4000),
    error VARCHAR(4000)
) ENGINE=Aria TRANSACTIONAL=0;

CREATE TABLE IF NOT EXISTS queue_validare (
    id INT AUTO_INCREMENT PRIMARY KEY,
    id_queue INT
) ENGINE=InnoDB;

DELIMITER //

CREATE OR REPLACE FUNCTION insert_error(p_header VARCHAR(4000), p_error VARCHAR(4000))
RETURNS VARCHAR(4000) MODIFIES SQL DATA
BEGIN
    INSERT INTO errors (header, error) VALUES (p_header, p_error);
    RETURN NULL;
END//

CREATE OR REPLACE FUNCTION insert_error_auto(p_header VARCHAR(4000), p_error VARCHAR(4000))
RETURNS VARCHAR(4000) MODIFIES SQL DATA
BEGIN
    INSERT INTO errors_auto (header, error) VALUES (p_header, p_error);
    RETURN NULL;
END//

CREATE OR REPLACE PROCEDURE roll_back()
BEGIN
    ROLLBACK;
END//

CREATE OR REPLACE FUNCTION enqueue_validare(p_id_queue INT)
RETURNS VARCHAR(4000) MODIFIES SQL DATA
BEGIN
    INSERT INTO queue_validare (id_queue) VALUES (p_id_queue);
    RETURN NULL;
END//

DELIMITER ;

-- the user the tests and the example connect with
CREATE USER IF NOT EXISTS 'dec'@'localhost' IDENTIFIED BY 'dec';
GRANT ALL PRIVILEGES ON dec_serv.* TO 'dec'@'localhost';
