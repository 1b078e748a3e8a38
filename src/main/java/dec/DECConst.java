/*
 * Holds process-wide settings and tables for the validator. It has a message table with one text
 * column per language, and the separator used to join texts. It also has integer codes for data
 * types, rule flags, error categories and message indices, plus the largest and smallest longs for
 * each digit count. getMesaj and formareMesaj both build their result in one shared buffer and
 * join parts with the current separator. getMesaj returns only null until setListaLimbi has stored
 * a language list.
 */
package dec;

public class DECConst {
    //limbi si mesaje
    public static final int ROMANA = 0;
    /**
     * ROMANA and ENGLEZA are column indices into each _mesaje row: 0 picks the first text of a row
     * and 1 the second.
     */
    public static final int ENGLEZA = 1;
    /**
     * Language columns to emit, in order. It is null until setListaLimbi runs, and getMesaj
     * returns null while it is null. The array is kept as passed, so later changes to its contents
     * change what getMesaj emits.
     */
    private static int[] _listaLimbi = null;
    /**
     * Joins the texts of the chosen languages in getMesaj and the arguments in formareMesaj.
     */
    private static String _separator = "_*_";
    /**
     * Regular-expression form of _separator, used to split a joined text back into its parts. The
     * asterisk is escaped because it is a regex quantifier.
     */
    private static String _separatorRE = "_\\*_";
    /**
     * One buffer reused by getMesaj and formareMesaj. Each call clears it first and returns a new
     * String via toString, so a returned value is not altered by later calls.
     */
    private static StringBuffer _buffer = new StringBuffer(500);

    public static String getSeparator(){
        return _separator;
    }

    public static String getSeparatorRE(){
        return _separatorRE;
    }

    /**
     * Throws NullPointerException until setListaLimbi has stored a non-null array.
     */
    public static int getNumarLimbi(){
        return _listaLimbi.length;
    }

    public static void setListaLimbi(int[] listaLimbi){
        // Sets the languages and restores the default separator pair.
        setListaLimbi(listaLimbi, "_*_", "_\\*_");
    }

    /**
     * sep and sepRE are stored independently, so callers pass sepRE as the regex form of sep for a
     * split with it to undo the join.
     */
    public static void setListaLimbi(int[] listaLimbi, String sep, String sepRE){
        _listaLimbi = listaLimbi;
        _separator = sep;
        _separatorRE = sepRE;
    }

    public static String getMesaj(int indexMesaj){
        // Valid indices run from 0 to _mesaje.length - 1, which is 51. Any other index, or a
        // missing language list, gives null.
        if(_listaLimbi != null
        && indexMesaj < _mesaje.length
        && indexMesaj >= 0){
            _buffer.setLength(0);
            for(int ind : _listaLimbi){
                if(_buffer.length()!=0) _buffer.append(_separator);
                // A language index at or beyond the row length adds no text for that language.
                if(ind < _mesaje[indexMesaj].length) _buffer.append(_mesaje[indexMesaj][ind]);
            }
            return _buffer.toString();
        } else {
            return null;
        }
    }

    /**
     * Joins the toString of each argument with the current separator: ("a", 3) gives "a_*_3" with
     * the default separator. No arguments gives an empty string, and each argument must be
     * non-null because toString is called on it. An empty argument keeps its slot: ("", "x")
     * gives "_*_x".
     */
    public static String formareMesaj(Object... params){
        _buffer.setLength(0);
        for(int i=0; i<params.length; i++){
            if(i!=0) _buffer.append(_separator);
            _buffer.append(params[i].toString());
        }
        return _buffer.toString();
    }

    //tipuri tag-uri din XSD
    public static final int INTEGER = 1;
    public static final int REAL = 2;
    public static final int DATE = 3;
    public static final int DATE_A = 5;
    public static final int STRING = 4;
    
    //tipuri de reguli privind tag-uri
    public static final int OPTIONAL = 0x00;
    public static final int MUST_EXIST = 0x01;
    public static final int MUST_NOT_EXIST = 0x02;
    /**
     * Covers both existence bits, so flags & MUST_EXIST_MASK yields OPTIONAL, MUST_EXIST or
     * MUST_NOT_EXIST. For flags 0x85 it yields 0x01.
     */
    public static final int MUST_EXIST_MASK = 0x03;
    public static final int EMPTY_ALLOWED = 0x04;
    public static final int DO_NOT_TRIM = 0x08;
    /**
     * The high bit, kept apart from the existence, empty and trim bits so it combines with any of
     * them.
     */
    public static final int TAKE_FOR_WARNING = 0x80;
    
    //categorii de erori
    public static final int ERR_ATTRIBUTE = 0;
    public static final int ERR_RULE = 1;
    public static final int ERR_STRUCTURE = 2;
    public static final int ERR_OTHER = 3;
    
    //indecsi mesaje de eroare
    public static final int MSG_ERR_INTEGER = 0;
    public static final int MSG_ERR_REAL = 1;
    public static final int MSG_ERR_DATE = 2;
    public static final int MSG_ERR_STRING_TOO_LONG = 3;
    public static final int MSG_ERR_INTERNAL = 4;
    public static final int MSG_ERR_ATTRIB_MUST_NOT_EXIST = 5;
    public static final int MSG_ERR_MUST_EXIST = 6;
    public static final int MSG_ERR_EMPTY_NOT_ALLOWED = 7;
    public static final int MSG_ERR_VALUE_NOT_IN_LIST = 8;
    public static final int MSG_ERR_VALUE_OUT_OF_INTERVAL = 9;
    public static final int MSG_ERR_DOUBLE_PATTERN_ERROR = 10;
    public static final int MSG_ERR_EMAIL = 11;
    public static final int MSG_ERR_CNP = 12;
    public static final int MSG_ERR_CUI = 13;
    public static final int MSG_ERR_CIF = 14;
    public static final int MSG_ERR_IBAN = 15;
    public static final int MSG_ERR_UNKNOWN_TAG = 16;
    public static final int MSG_ERR_UNKNOWN_ATTRIBUTE = 17;
    public static final int MSG_ERR_PARSER_ERROR = 18;
    public static final int MSG_ERR_ILLEGAL_REPETITION_OF_TAG = 19;
    public static final int MSG_ERR_ILLEGAL_TAG_DEPTH = 20;
    public static final int MSG_ERR_TAG_MISPLACED = 21;
    public static final int MSG_ERR_MISSING_MANDATORY_TAG = 22;
    public static final int MSG_ERR_WRONG_NUMBER_OF_TAGS = 23;
    public static final int MSG_ERR_DB_ACCESS = 24;
    public static final int MSG_ERR_NON_NUMERIC = 25;
    public static final int MSG_ERR_WRONG_NAMESPACE = 26;
    public static final int MSG_ERR_WRONG_NAMESPACE_USER = 27;
    public static final int MSG_ERR_ILLEGAL_CONTENT = 28;
    /**
     * HDR_ rows 29 to 38 hold short labels without placeholders: section, warning and error, and
     * the attribute, rule and structure forms of warning and error.
     */
    public static final int HDR_VALIDARI_GLOBALE = 29;
    public static final int HDR_SECTIUNE = 30;
    public static final int HDR_ATENTIONARE_ATRIBUT = 31;
    public static final int HDR_ATENTIONARE_REGULA = 32;
    public static final int HDR_ATENTIONARE_STRUCTURA = 33;
    public static final int HDR_ATENTIONARE = 34;
    public static final int HDR_EROARE_ATRIBUT = 35;
    public static final int HDR_EROARE_REGULA = 36;
    public static final int HDR_EROARE_STRUCTURA = 37;
    public static final int HDR_EROARE = 38;
    /**
     * Message indices resume after the labels, so these rows sit after row 38 in the table.
     */
    public static final int MSG_ERR_WRONG_PERIOD = 39;
    public static final int MSG_ERR_DATE_A = 40;
    public static final int MSG_ERR_ELEMENT_MISS_PLACED = 41;
    public static final int MSG_ERR_WRONG_DESCENDANT_ORDER = 42;
    public static final int MSG_ERR_WRONG_COUNT_OF_TAGS = 43;
    public static final int MSG_ERR_WRONG_MIN_COUNT_OF_TAGS = 44;
    public static final int MSG_ERR_WRONG_MIN_COUNT_OF_GROUPS = 45;
    public static final int MSG_ERR_WRONG_MAX_COUNT_OF_TAGS = 46;
    public static final int MSG_ERR_WRONG_MAX_COUNT_OF_GROUPS = 47;
    public static final int MSG_ERR_WRONG_MAX_COUNT_OF_SEQUENCE_OR_WRONG_ORDER = 48;
    public static final int MSG_ERR_WRONG_MAX_COUNT_OF_CHOICE_OR_WRONG_ORDER = 49;
    public static final int MSG_ERR_WRONG_MAX_COUNT_OF_CHOICE_OR_MULTIPLE_SELECTION = 50;
    public static final int MSG_ERR_VALUE_MUST_EXIST = 51;
    
    public static final String[][] _mesaje = new String[][]{
            {"numar intreg eronat: '@0@'", "wrong integer number: '@0@'"},
            {"numar real eronat: '@0@'", "wrong decimal number: '@0@'"},
            {"data calendaristica eronata: '@0@'", "wrong date: '@0@'"},
            {"sir mai lung de @0@ caractere ('@1@')", "string longer then @0@ characters ('@1@')"},
            {"tip de data eronat; eroare de programare", "wrong data type; programming error"},
            {"atributul cu valoarea: '@0@' nu trebuie sa existe aici", "the attribute having the value: '@0@' must not exist here"},
            {"atributul trebuie sa existe", "the attribute must exist"},
            {"atribut prezent dar vid nepermis", "empty attribute not allowed"},
            {"valoarea '@0@' nu se afla in lista", "the value '@0@' is not in the list"},
            {"valoarea '@0@' nu se incadreaza in intervalul cerut", "the value '@0@' is out of the given interval"},
            {"numarul zecimal ('@0@') nu respecta modelul: @1@.@2@", "decimal number ('@0@') does not match the pattern: @1@.@2@"},
            {"Email invalid ('@0@')", "invalid email ('@0@')"},
            {"CNP invalid ('@0@')", "invalid CNP ('@0@')"},
            {"CUI invalid ('@0@')", "invalid CUI ('@0@')"},
            {"Cod identificare fiscala (CIF) invalid ('@0@')", "invalid fiscal identification code (CIF) ('@0@')"},
            {"cod IBAN invalid ('@0@')", "invalid IBAN code ('@0@')"},
            {"element necunoscut ('@0@') in namesapace @1@", "unknown element ('@0@') in namesapace @1@"},
            {"atribut necunoscut ('@0@') in namespace='@1@'", "unknown attribute ('@0@') in namespace='@1@'"},
            {"Eroare fatala de parsare: '@0@'","fatal parsing error: '@0@'"},
       {"sectiunea @0@' nu poate sa apara de mai multe ori in acest context","element @0@' must not appear more than one time in this context"},
       {"sectiunea '@0@' apare pe un nivel incorect","element '@0@' occurs on an incorrect level"},
       {"sectiunea '@0@' este gresit pozitionata sau lipsesc sectiuni anterioare obligatorii","element '@0@' has wrong position or mandatory previous elements are missing"},
       {"lipsa sectiune obligatorie inainte de sfarsitul sectiunii '@0@'","missing mandatory element before the end of the element '@0@'"},
       {"prea multe sau prea putine sectiuni repetitive (minimum/maximum permise: @0@/@1@; @2@ efective)","too much or too few repeating elements (minimum/maximum allowed: @0@/@1@; effective: @2@)"},
       {"eroare insertie @0@ in BD: '@1@'","error inserting @0@ section in DB: '@1@'"},
       {"valoare nenumerica ('@0@')","not numeric value ('@0@')"},
       {"namespace ('@0@') lipsa sau incorect la sectiunea @1@. Valoarea corecta este xmlns='@2@'","missing or incorrect namespace ('@0@') on element @1@. The right value is xmlns='@2@'"},
       {"va rugam sa verificati daca folositi versiunea corecta de PDF inteligent sau daca XML-ul creat contine namespace-ul conform schemei XSD (pentru perioada de raportare)","please check if you use the right PDF version or if the XML contains the namespace according the XSD schema (for the reporting period)"},
       {"continut nepermis ('@0@') in sau dupa sectiunea @1@","not allowed content ('@0@') in or after the element @1@"},
       {"validari globale","global validations"},
       {"sectiune","section"},
       {"atentionare atribut","attribute warning"},
       {"atentionare regula","rule warning"},
       {"atentionare structura","structure warning"},
       {"atentionare","warning"},
       {"eroare atribut","attribute error"},
       {"eroare regula","rule error"},
       {"eroare structura","structure error"},
       {"eroare","error"},
       {"Perioada de raportare incorecta ('@0@') sau anterioara perioadei de raportare minime pentru acest tip de document (@1@)",
        "Wrong reporting period ('@0@') or before the minimum reporting period for this document type (@1@)"},
       {"data calendaristica eronata (format: yyyy-mm-dd): '@0@'","wrong date (format: yyyy.mm.dd): '@0@'"},
       {"elementul '@0@' (namespace = '@1@') nu poate sa apara in descendeta caii XML '@2@'","the element '@0@' (namespace = '@1@') cannot succede the XML path '@2@'"},
       {"ordine incorecta a descendentilor elementului '@0@': elementul '@1@' trebuie sa preceada elementul '@2@'","wrong order of the descendants of element '@0@': element '@1@' should precede element '@2@'"},
       {"elementul '@3@' are prea multe sau prea putine aparitii (minimum/maximum permise: @0@/@1@; @2@ efective)","the element '@3@' has too much or too few repetitions (minimum/maximum allowed: @0@/@1@; effective: @2@)"},
       {"elementul '@2@' ar fi trebuit sa apara de minimum @0@ ori, dar apare efectiv de @1@ ori","the element '@2@' needs to appear at least @0@ times, but it only appears @1@ times"},
       {"grupul '@2@' ar fi trebuit sa apara de minimum @0@ ori, dar apare efectiv de @1@ ori","the group '@2@' needs to appear at least @0@ times, but it only appears @1@ times"},
       {"elementul '@2@' a depasit numarul maxim de aparitii (@0@); a aparut de @1@ ori","the element '@2@' exceeded the maximum allowed number of occurances (@0@); it occured @1@ times"},
       {"grupul '@2@' a depasit numarul maxim de aparitii (@0@); a aparut de @1@ ori","the group '@2@' exceeded the maximum allowed number of occurances (@0@); it occured @1@ times"},
       {"depasire maxOccurs secventa ('@0@') sau ordine incorecta a descendentilor elementului '@1@': elementul '@2@' trebuie sa preceada elementul '@3@'","sequence maxOccurs exceeded ('@0@') or wrong order of the descendants of element '@1@': element '@2@' should precede element '@3@'"},
       {"depasire maxOccurs choice ('@0@') sau ordine incorecta a descendentilor elementului '@1@': elementul '@2@' trebuie sa preceada elementul '@3@'","choice maxOccurs exceeded ('@0@') or wrong order of the descendants of element '@1@': element '@2@' should precede element '@3@'"},
       {"depasire maxOccurs choice ('@0@') sau selectie multipla choice in descendenta elementului '@1@', prin elementele '@2@' si '@3@'","choice maxOccurs exceeded ('@0@') or multiple choice selection in descendence of element '@1@', through elements '@2@' and '@3@'"},
       {"valoarea din content trebuie sa existe","the content value must exist"}
    };
    
    //namespace-uri
    public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
    
    //nr maxim cu n cifre
    public static final Long LONG_0 = 0L;
    public static final Long LONG_1 = 9L;
    public static final Long LONG_2 = 99L;
    public static final Long LONG_3 = 999L;
    public static final Long LONG_4 = 9999L;
    public static final Long LONG_5 = 99999L;
    public static final Long LONG_6 = 999999L;
    /**
     * Each value appends a nine to the previous one: 999999 * 10 + 9 = 9999999. The chain up to
     * LONG_18 stays within long, whose maximum has 19 digits.
     */
    public static final Long LONG_7 = LONG_6 * 10L + 9L;
    public static final Long LONG_8 = LONG_7 * 10L + 9L;
    public static final Long LONG_9 = LONG_8 * 10L + 9L;
    public static final Long LONG_10 = LONG_9 * 10L + 9L;
    public static final Long LONG_11 = LONG_10 * 10L + 9L;
    public static final Long LONG_12 = LONG_11 * 10L + 9L;
    public static final Long LONG_13 = LONG_12 * 10L + 9L;
    public static final Long LONG_14 = LONG_13 * 10L + 9L;
    public static final Long LONG_15 = LONG_14 * 10L + 9L;
    public static final Long LONG_16 = LONG_15 * 10L + 9L;
    public static final Long LONG_17 = LONG_16 * 10L + 9L;
    public static final Long LONG_18 = LONG_17 * 10L + 9L;
    
    //minim
    public static final Long M_LONG_1 = LONG_1 * -1L;
    public static final Long M_LONG_2 = LONG_2 * -1L;
    public static final Long M_LONG_3 = LONG_3 * -1L;
    public static final Long M_LONG_4 = LONG_4 * -1L;
    public static final Long M_LONG_5 = LONG_5 * -1L;
    public static final Long M_LONG_6 = LONG_6 * -1L;
    public static final Long M_LONG_7 = LONG_7 * -1L;
    public static final Long M_LONG_8 = LONG_8 * -1L;
    public static final Long M_LONG_9 = LONG_9 * -1L;
    public static final Long M_LONG_10 = LONG_10 * -1L;
    public static final Long M_LONG_11 = LONG_11 * -1L;
    public static final Long M_LONG_12 = LONG_12 * -1L;
    public static final Long M_LONG_13 = LONG_13 * -1L;
    public static final Long M_LONG_14 = LONG_14 * -1L;
    public static final Long M_LONG_15 = LONG_15 * -1L;
    public static final Long M_LONG_16 = LONG_16 * -1L;
    public static final Long M_LONG_17 = LONG_17 * -1L;
    public static final Long M_LONG_18 = LONG_18 * -1L;
}
