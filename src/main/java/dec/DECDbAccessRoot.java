/*
 * Wraps a JDBC connection and four callable statements for stored functions and procedures. It
 * turns the status a database call reports into errors on the attached validator. connectDB must
 * run first to prepare the statements, and setValidator must run before establishResults can
 * record anything. The database methods return null or the function's string on success and the
 * exception text on any failure, so nothing is thrown to callers.
 */
package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public abstract class DECDbAccessRoot {
    //date pentru coneciunea la DB
    protected Connection _connection;
    private CallableStatement cstmtErrors;
    protected CallableStatement cstmtErrorsAuto;
    private CallableStatement cstmtRollBack;
    private CallableStatement cstmtEnqueueValidare;

    protected DECValidatorRoot _validator;
    /**
     * Set once a result type, after its sign is removed, exceeds 1.
     */
    private boolean _stop;
    
    public void setValidator(DECValidatorRoot validator){
        _validator = validator;
    }
    
    public Connection getConnection(){
        return _connection;
    }
    
    /**
     * Keeps the connection even if preparing a statement fails. Statements prepared before the
     * failure stay set, and the exception text is returned.
     */
    public String connectDB(Connection connection) {
        try {
            //connection
            _connection = connection;

            //statements
            cstmtErrors = _connection.prepareCall("{? = call dec_serv.insert_error(?, ?)}");
            cstmtErrorsAuto = _connection.prepareCall("{? = call dec_serv.insert_error_auto(?, ?)}");
            cstmtRollBack = _connection.prepareCall("{call dec_serv.roll_back}");
            cstmtEnqueueValidare = _connection.prepareCall("{? = call dec_serv.enqueue_validare(?)}");

            return null;

        } catch (Throwable ex) {
            return ex.toString();
        }
    }

    public String rollBack() {
        try {
            cstmtRollBack.execute();
            return null;
        } catch (Throwable ex) {
            return ex.toString();
        }
    }

    /**
     * Reads the string in parameter 1 and the int in parameter 2, so the caller must have
     * registered both as out parameters and executed the statement. A read failure becomes type 4
     * with the exception text.
     */
    public String establishResults(CallableStatement cstmt, String tag) {
        String errText=null;
        int type=0;
        try {
            errText = cstmt.getString(1);
            type = cstmt.getInt(2);
        } catch (Throwable ex) {
            type=4;
            errText=ex.toString();
        }
        return establishResults(errText, type, tag);
    }

    /**
     * A negative type gives a negative level: type -3 gives level -2, and type 3 gives level 2.
     * Type 0 returns err and records nothing; every other type returns null.
     */
    public String establishResults(String err, int type, String tag) {
        int category=0;
        int errorLevel=0;
        if(type<0){
            type = -type;
            errorLevel = -(type-1);
        } else {
            errorLevel = type-1;
        }
        if(type>1) _stop=true;
        
        if (type == 0) {
            return err;
        }
        if (err != null && err.length()>1) {
            // Type 4 reports a database access message built from tag and err, in category 3 at
            // level 3, whatever the sign.
            if (type == 4) {
                _validator.addError(DECConst.ERR_OTHER, "", "", _validator.fillParams(DECConst.MSG_ERR_DB_ACCESS, new Object[]{tag, err}), 3);
            } else {
                // Splits at the first bar only: "R12|text" gives category 1, code "12" and message
                // "text". Text with no bar goes to category 3 whole.
                String []parts = err.split("\\|",2);
                if(parts.length > 1){
                    if (parts[0].startsWith("A")) {
                        category = DECConst.ERR_ATTRIBUTE;
                    } else if (parts[0].startsWith("R")) {
                        category = DECConst.ERR_RULE;
                    } else if (parts[0].startsWith("S")) {
                        category = DECConst.ERR_STRUCTURE;
                    } else {
                        category = DECConst.ERR_OTHER;
                    }
                    _validator.addError(category, parts[0].isEmpty() ? "" : parts[0].substring(1, parts[0].length()), "", parts[1], errorLevel);
                } else {
                    _validator.addError(DECConst.ERR_OTHER, "", "", err, errorLevel);
                }
            }
        } else {
            // Null or one-character text records only the level.
            _validator.addError(errorLevel);
        }
        return null;
    }

    public String insertError(String header, String error) {
        try {
            // Registers the VARCHAR result on every call, before binding the two inputs.
            cstmtErrors.registerOutParameter(1, Types.VARCHAR);
            cstmtErrors.setString(2, header);
            cstmtErrors.setString(3, error);
            cstmtErrors.execute();
            return cstmtErrors.getString(1);
        } catch (Throwable ex) {
            return ex.toString();
        }
    }

    public String insertErrorAuto(String header, String error) {
        try {
            cstmtErrorsAuto.registerOutParameter(1, Types.VARCHAR);
            cstmtErrorsAuto.setString(2, header);
            cstmtErrorsAuto.setString(3, error);
            cstmtErrorsAuto.execute();
            return cstmtErrorsAuto.getString(1);
        } catch (Throwable ex) {
            return ex.toString();
        }
    }

    public String enqueueValidare(int idQueue) {
        try {
            cstmtEnqueueValidare.registerOutParameter(1, Types.VARCHAR);
            cstmtEnqueueValidare.setInt(2, idQueue);
            cstmtEnqueueValidare.execute();
            return cstmtEnqueueValidare.getString(1);
        } catch (Throwable ex) {
            return ex.toString();
        }
    }
}
