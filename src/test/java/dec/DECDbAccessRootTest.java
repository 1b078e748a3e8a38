/*
 * Runs DECDbAccessRoot two ways. Without a database, establishResults turns error texts into
 * validator entries, checked field by field. Against a live dec_serv, the stored-function calls
 * are counted in its tables inside one transaction, which is rolled back at the end. The calls are
 * then repeated on a closed connection.
 */
package dec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class DECDbAccessRootTest {

    // the JDBC settings: system property dec.db.NAME, else variable DEC_DB_NAME, else the schema's own
    static String setting(String name, String dflt) {
        String value = System.getProperty("dec.db." + name, System.getenv("DEC_DB_" + name.toUpperCase()));
        return value == null ? dflt : value;
    }

    static Connection connect() throws Exception {
        return DriverManager.getConnection(setting("url", "jdbc:mariadb://localhost:3306/dec_serv"),
            setting("user", "dec"), setting("password", "dec"));
    }

    static void assertError(DECValidatorRoot.DECError e, int category, String code, String message, int level) {
        assertEquals(category, e._category);
        assertEquals(code, e._code);
        // Full entries carry an empty detail, while the short form addError(level) leaves every
        // text null.
        assertEquals(message == null ? null : "", e._detail);
        assertEquals(message, e._message);
        assertEquals(level, e._level);
    }

    @Test
    public void establishResultsRecordsErrors() {
        DECConst.setListaLimbi(new int[]{DECConst.ROMANA, DECConst.ENGLEZA});
        DECValidatorRoot validator = new DECValidatorRoot();
        DECDbAccessRoot db = new DECDbAccessRoot() {};
        db.setValidator(validator);
        // "A3|attr" at level 2 is split at the first bar: letter A gives ERR_ATTRIBUTE, "3" the
        // code, "attr" the message, and the level drops to 1. The call returns null once it
        // records.
        assertNull(db.establishResults("A3|attr", 2, "T"));
        // Only the first bar splits, so the message keeps "text|more".
        db.establishResults("R12|text|more", 2, "T");
        db.establishResults("S5|struct", 3, "T");
        db.establishResults("X9|other", 2, "T");
        // With no bar, the code is "" and the whole text becomes an ERR_OTHER message.
        db.establishResults("no bar", 2, "T");
        db.establishResults(null, 3, "T");
        db.establishResults("x", 2, "T");
        // Level 0 records nothing and returns the text, so ten calls leave nine entries.
        assertEquals("kept", db.establishResults("kept", 0, "T"));
        // Level 4 records an insertion error naming section X, with both languages joined by _*_.
        db.establishResults("boom", 4, "X");
        // The level moves one step toward zero in every case: 2 becomes 1, 3 becomes 2, 4 becomes
        // 3 and -3 becomes -2.
        db.establishResults("R1|warn", -3, "T");

        assertEquals(9, validator._errors.size());
        assertError(validator._errors.get(0), DECConst.ERR_ATTRIBUTE, "3", "attr", 1);
        assertError(validator._errors.get(1), DECConst.ERR_RULE, "12", "text|more", 1);
        assertError(validator._errors.get(2), DECConst.ERR_STRUCTURE, "5", "struct", 2);
        assertError(validator._errors.get(3), DECConst.ERR_OTHER, "9", "other", 1);
        assertError(validator._errors.get(4), DECConst.ERR_OTHER, "", "no bar", 1);
        assertError(validator._errors.get(5), -1, null, null, 2);
        assertError(validator._errors.get(6), -1, null, null, 1);
        assertError(validator._errors.get(7), DECConst.ERR_OTHER, "",
            "eroare insertie X in BD: 'boom'_*_error inserting X section in DB: 'boom'", 3);
        assertError(validator._errors.get(8), DECConst.ERR_RULE, "1", "warn", -2);
    }

    /**
     * Reads the first column of the single row that a COUNT query returns.
     */
    static int count(Connection c, String sql, Object key) throws Exception {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            st.setObject(1, key);
            try (ResultSet rs = st.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    @Test
    public void storedFunctionsOnDecServ() throws Exception {
        // A header unique to this run keeps rows from earlier runs out of the counts.
        String header = "test-" + System.nanoTime();
        try (Connection c = connect()) {
            // With autocommit off, rollBack has a transaction to undo.
            c.setAutoCommit(false);
            DECDbAccessRoot db = new DECDbAccessRoot() {};
            assertNull(db.connectDB(c));
            assertNull(db.insertError(header, "e1"));
            assertNull(db.insertErrorAuto(header, "e2"));
            assertEquals(1, count(c, "SELECT COUNT(*) FROM dec_serv.errors WHERE header = ?", header));
            assertNull(db.rollBack());
            // rollBack removes the errors row, but the errors_auto row is still counted
            // afterwards.
            assertEquals(0, count(c, "SELECT COUNT(*) FROM dec_serv.errors WHERE header = ?", header));
            assertEquals(1, count(c, "SELECT COUNT(*) FROM dec_serv.errors_auto WHERE header = ?", header));
            // Taken first, so the check is relative to rows with id 7 that already exist.
            int queued = count(c, "SELECT COUNT(*) FROM dec_serv.queue_validare WHERE id_queue = ?", 7);
            assertNull(db.enqueueValidare(7));
            assertEquals(queued + 1, count(c, "SELECT COUNT(*) FROM dec_serv.queue_validare WHERE id_queue = ?", 7));
            c.rollback();
        }

        Connection closed = connect();
        closed.close();
        DECDbAccessRoot db = new DECDbAccessRoot() {};
        // On a closed connection the calls return a non-null result instead of throwing.
        assertNotNull(db.connectDB(closed));
        assertNotNull(db.insertError(header, "e3"));
    }
}
