/*
 * Records the errors that a validation reports, in the order they come, and fills the
 * placeholders @0@, @1@, ... of the message table. A caller creates it, or subclasses it, hands it
 * to DECDbAccessRoot.setValidator and reads what was recorded back from _errors.
 */
package dec;

import java.util.ArrayList;
import java.util.List;

public class DECValidatorRoot {

    /**
     * One recorded error. The short form, addError(level), leaves _category at -1 and the three
     * texts null.
     */
    public static class DECError {
        public int _category;
        public String _code;
        public String _detail;
        public String _message;
        public int _level;

        public DECError(int category, String code, String detail, String message, int level){
            _category = category;
            _code = code;
            _detail = detail;
            _message = message;
            _level = level;
        }
    }

    //erorile inregistrate
    public List<DECError> _errors = new ArrayList<DECError>();

    /**
     * category is one of DECConst.ERR_*; code is the code cut from the database text.
     */
    public void addError(int category, String code, String detail, String message, int level){
        _errors.add(new DECError(category, code, detail, message, level));
    }

    public void addError(int level){
        _errors.add(new DECError(-1, null, null, null, level));
    }

    /**
     * The text of message msgIndex in the chosen languages, with each @i@ replaced by params[i];
     * null while getMesaj gives null.
     */
    public String fillParams(int msgIndex, Object[] params){
        String mesaj = DECConst.getMesaj(msgIndex);
        for(int i=0; mesaj != null && i<params.length; i++){
            mesaj = mesaj.replace("@" + i + "@", String.valueOf(params[i]));
        }
        return mesaj;
    }
}
