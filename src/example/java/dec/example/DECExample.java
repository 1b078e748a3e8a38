/*
 * A caller's short run through the library: messages in two languages, tag lookups, structure
 * validation of one good and one bad document with and without groups, form values, and errors
 * stored in dec_serv (src/main/resources/dec_serv.sql) and recorded on a validator.
 */
package dec.example;

import dec.DECConst;
import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECTagCtx;
import dec.DECTagRedefined;
import dec.DECTagSet;
import dec.DECTagStruct;
import dec.DECValidatorRoot;
import dec.Info;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Runs top to bottom from main, printing what each library call returns so that the codes can be
 * read next to the messages built from them.
 */
public class DECExample {

    // the JDBC settings: system property dec.db.NAME, else variable DEC_DB_NAME, else the schema's own
    static String setting(String name, String dflt) {
        // The system property wins because getProperty falls back to its second argument only when
        // the property is absent; for "url" it reads dec.db.url, then DEC_DB_URL.
        String value = System.getProperty("dec.db." + name, System.getenv("DEC_DB_" + name.toUpperCase()));
        return value == null ? dflt : value;
    }

    // start tags in document order, then the end of the root; prints each code and the first error
    static void validate(String title, DECTagSet set, boolean groups, DECValidatorRoot validator, int... nodes) {
        // prev starts at -1 because the first node has no tag before it; val starts at 1, the code
        // each check returns on success.
        int prev = -1, val = 1;
        for (int crt : nodes) {
            val = groups ? set.validateStartTag(prev, crt) : set.validateStartTagWithoutGroups(prev, crt);
            System.out.println(title + ": start " + crt + " -> " + val);
            // Stops at the first failing code. This leaves the set's fields describing that
            // failure for the message printed below.
            if (val != 1) break;
            prev = crt;
        }
        if (val == 1) {
            // The end check runs only when every start passed, and is given the root nodes[0];
            // after starts 0, 1 alone it reports -3 for the missing B.
            val = groups ? set.validateEndTag(nodes[0]) : set.validateEndTagWithoutGroups(nodes[0]);
            System.out.println(title + ": end " + nodes[0] + " -> " + val);
        }
        // For -9 _nodeId holds a group id, so getGroupName names it; for -3 it holds a tag id, so
        // getTagNameById names it; any other code prints only its number.
        if (val == -9) {
            System.out.println("  " + validator.fillParams(DECConst.MSG_ERR_WRONG_MAX_COUNT_OF_GROUPS,
                new Object[]{set._maxOccurs, set._cntOccurs, set.getGroupName(set._nodeId)}));
        } else if (val == -3) {
            System.out.println("  " + validator.fillParams(DECConst.MSG_ERR_WRONG_MIN_COUNT_OF_TAGS,
                new Object[]{set._minOccurs, set._cntOccurs, set.getTagNameById(set._nodeId)}));
        }
    }

    public static void main(String[] args) throws Exception {
        // With two languages, each message is both texts joined by _*_ in the array's order, as in
        // eroare_*_error.
        DECConst.setListaLimbi(new int[]{DECConst.ROMANA, DECConst.ENGLEZA});
        System.out.println(DECConst.getMesaj(DECConst.HDR_EROARE_STRUCTURA));
        // formareMesaj joins its arguments with the same separator, here the section header text
        // and the name Dec.
        System.out.println(DECConst.formareMesaj(DECConst.getMesaj(DECConst.HDR_SECTIUNE), "Dec"));
        // The same validator fills messages during validation and collects the errors recorded by
        // establishResults at the end.
        DECValidatorRoot validator = new DECValidatorRoot();

        // Dec(A, seqG{1,2}(B{1,2}, choG(C | D))); Val is redefined by context; groups take ids 6 and 7
        DECTagSet set = new DECTagSet(
            new DECTag[]{new DECTag("Dec", 0, 1, 1), new DECTag("A", 1, 1, 1), new DECTag("B", 2, 1, 2),
                new DECTag("C", 3, 1, 1), new DECTag("D", 4, 1, 1), new DECTag("Val", -1, 0, 1)},
            new DECTagCtx[]{new DECTagCtx("/Dec", 0), new DECTagCtx("/Dec/A", 1), new DECTagCtx("/Dec/B", 2)},
            new DECTagStruct[]{
                new DECTagStruct(1, 1, -1, -1, 1, 0),
                new DECTagStruct(1, 1, 0, 2, -1, DECTagStruct.GRP_GPD | 1),
                new DECTagStruct(1, 2, 0, -1, 3, DECTagStruct.GRP_SEQ | 6),
                new DECTagStruct(1, 2, 2, 4, -1, DECTagStruct.GRP_GPD | 2),
                new DECTagStruct(1, 1, 2, -1, 5, DECTagStruct.GRP_CHO | 7),
                new DECTagStruct(1, 1, 4, 6, -1, DECTagStruct.GRP_GPD | 3),
                new DECTagStruct(1, 1, 4, -1, -1, DECTagStruct.GRP_GPD | 4)},
            new String[]{"seqG", "choG"},
            new DECTagRedefined[]{new DECTagRedefined("Val", 0, "/Dec/A", 8, true),
                new DECTagRedefined("Val", 0, "/Dec/B", 9, false)});
        // Val has tag id -1 and is reached only through a context: for /Dec/B the redefinition
        // gives id 9 with no value, and getTagNameById maps 9 back to Val.
        DECTag val = set.getDECTagByName("Val", 0, "/Dec/B");
        System.out.println("Val in /Dec/B: id " + val._tagId + ", named " + set.getTagNameById(val._tagId)
            + "; /Dec/A has xml id " + set.getXmlId("/Dec/A") + "; group 7 is " + set.getGroupName(7));
        // Nodes are indexes into the structure array, so 0, 1, 3, 5, 3, 6 reads Dec, A, B, C, B,
        // D: two occurrences of seqG, each with one B and one branch of choG.
        validate("good", set, true, validator, 0, 1, 3, 5, 3, 6);
        // A second D right after D opens a third occurrence of seqG, so validation stops with -9
        // and the message names seqG with count 3.
        validate("bad", set, true, validator, 0, 1, 3, 5, 3, 6, 6);

        // Null contexts, group names and redefinitions leave a set whose structure rows carry
        // plain tag ids, checked with the WithoutGroups methods.
        DECTagSet plain = new DECTagSet(
            new DECTag[]{new DECTag("Dec", 0, 1, 1), new DECTag("A", 1, 1, 1), new DECTag("B", 2, 1, 2)}, null,
            new DECTagStruct[]{new DECTagStruct(1, 1, -1, -1, 1, 0), new DECTagStruct(1, 1, 0, 2, -1, 1),
                new DECTagStruct(1, 2, 0, -1, -1, 2)}, null, null);
        validate("good without groups", plain, false, validator, 0, 1, 2, 2);
        // Every start passes, but the end of Dec reports -3 because B, with minimum 1, never
        // appeared.
        validate("bad without groups", plain, false, validator, 0, 1);

        Info info = new Info();
        info._decName = "D112";
        info.setValue("an", "2026");
        // An array value is read by index, and getArrayLength gives its length, here 2.
        info.setValue("luni", new String[]{"11", "12"});
        System.out.println(info._decName + " " + info.getValue("an") + ": " + info.getArrayLength("luni")
            + " luni, ultima " + info.getValue("luni", 1));
        // init clears _decName and the plain values, so both print null afterwards.
        info.init();
        System.out.println("after init: " + info._decName + " " + info.getValue("an"));

        // An empty anonymous subclass is enough here, since every method used below is inherited.
        DECDbAccessRoot db = new DECDbAccessRoot() {};
        // establishResults records the errors it finds in database texts on this validator.
        db.setValidator(validator);
        try (Connection connection = DriverManager.getConnection(
                setting("url", "jdbc:mariadb://localhost:3306/dec_serv"), setting("user", "dec"), setting("password", "dec"))) {
            // Autocommit is off so that rollBack can undo insertError's row.
            connection.setAutoCommit(false);
            // Each call returns null on success and a non-null value on failure.
            System.out.println("connectDB: " + db.connectDB(connection));
            System.out.println("insertError: " + db.insertError("D112", "R12|text"));
            System.out.println("insertErrorAuto: " + db.insertErrorAuto("D112", "S3|kept"));
            // This undoes the insertError row only; the test still counts the insertErrorAuto row
            // after this rollback.
            System.out.println("rollBack: " + db.rollBack());
            System.out.println("enqueueValidare: " + db.enqueueValidare(1));
            connection.commit();
        }
        // A level of 2 records a rule error with code 12, message text and level 1.
        db.establishResults("R12|text", 2, "D112");
        // A level of 4 records ERR_OTHER with a message built from the section name and the text,
        // at level 3.
        db.establishResults("boom", 4, "D112");
        for (DECValidatorRoot.DECError e : validator._errors) {
            System.out.println("recorded: " + e._category + " '" + e._code + "' " + e._message + " (level " + e._level + ")");
        }
    }
}
