/*
 * Builds one tag set with a sequence group and a choice group, and one flat set without groups. It
 * checks lookups by name, context, id and group. It then feeds start tags in document order and
 * checks the first failing code. For failures, it also checks what the set left in _nodeId,
 * _cntOccurs and _maxOccurs, which hold tag or group ids depending on the code.
 */
package dec;

import static dec.DECTagStruct.GRP_CHO;
import static dec.DECTagStruct.GRP_GPD;
import static dec.DECTagStruct.GRP_SEQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DECTagSetTest {

    // Dec(A, seqG{1,2}(B{1,2}, choG(C | D))); Val is redefined by context; groups take ids 6 and 7
    static DECTagSet grouped() {
        DECTag[] tags = {new DECTag("Dec", 0, 1, 1), new DECTag("A", 1, 1, 1), new DECTag("B", 2, 1, 2),
            new DECTag("C", 3, 1, 1), new DECTag("D", 4, 1, 1), new DECTag("Val", -1, 0, 1)};
        // Unlike the example, /Dec/B has no xml id here.
        DECTagCtx[] ctx = {new DECTagCtx("/Dec", 0), new DECTagCtx("/Dec/A", 1)};
        DECTagStruct[] struct = {
            new DECTagStruct(1, 1, -1, -1, 1, 0),
            new DECTagStruct(1, 1, 0, 2, -1, GRP_GPD | 1),
            new DECTagStruct(1, 2, 0, -1, 3, GRP_SEQ | 6),
            new DECTagStruct(1, 2, 2, 4, -1, GRP_GPD | 2),
            new DECTagStruct(1, 1, 2, -1, 5, GRP_CHO | 7),
            new DECTagStruct(1, 1, 4, 6, -1, GRP_GPD | 3),
            new DECTagStruct(1, 1, 4, -1, -1, GRP_GPD | 4)};
        // The two entries come in the reverse of the example's order, yet the lookup under /Dec/B
        // still gives 9.
        DECTagRedefined[] redefined = {new DECTagRedefined("Val", 0, "/Dec/B", 9, false),
            new DECTagRedefined("Val", 0, "/Dec/A", 8, true)};
        return new DECTagSet(tags, ctx, struct, new String[]{"seqG", "choG"}, redefined);
    }

    // start tags in document order, each with the one before it; the first code that is not 1
    static int starts(DECTagSet set, boolean groups, int... nodes) {
        int prev = -1, val = 1;
        for (int crt : nodes) {
            val = groups ? set.validateStartTag(prev, crt) : set.validateStartTagWithoutGroups(prev, crt);
            // Returns at the first failing code and never checks an end tag.
            if (val != 1) return val;
            prev = crt;
        }
        return val;
    }

    @Test
    public void lookups() {
        DECTagSet set = grouped();
        assertEquals(1, set.getDECTagByName("A", 0, null)._tagId);
        DECTag val = set.getDECTagByName("Val", 0, "/Dec/B");
        assertEquals(9, val._tagId);
        assertEquals(false, val._hasValue);
        // A redefined name under an unknown context gives null, not the base Val tag.
        assertNull(set.getDECTagByName("Val", 0, "/Dec/X"));
        assertNull(set.getDECTagByName("X", 0, null));
        assertEquals("A", set.getTagNameById(1));
        assertEquals("Val", set.getTagNameById(9));
        assertNull(set.getTagNameById(99));
        assertNull(new DECTagSet(new DECTag[]{new DECTag("A", 1, 1, 1)}).getTagNameById(99));
        assertEquals("choG", set.getGroupName(7));
        // 2 is the id of tag B, not of a group, so there is no group name.
        assertNull(set.getGroupName(2));
        assertEquals(1, set.getXmlId("/Dec/A"));
        assertEquals(-1, set.getXmlId("/X"));
    }

    @Test
    public void validationWithGroups() {
        DECTagSet set = grouped();
        assertEquals(1, starts(set, true, 0, 1, 3, 5, 3, 6));
        assertEquals(1, set.validateEndTag(0));

        // a second branch of the choice in one occurrence of the sequence, which is at its maximum
        assertEquals(-7, starts(set, true, 0, 1, 3, 5, 3, 5, 6));
        assertEquals("D", set.getTagNameById(set._maxOccurs));
        assertEquals("choG", set.getGroupName(set._cntOccurs));

        // Skipping B, whose minimum is 1, gives -3.
        assertEquals(-3, starts(set, true, 0, 1, 5));
        assertEquals("B", set.getTagNameById(set._nodeId));

        // A twice gives -4, with a count of 2 against a maximum of 1.
        assertEquals(-4, starts(set, true, 0, 1, 1));
        assertEquals("A", set.getTagNameById(set._nodeId));
        assertEquals(2, set._cntOccurs);

        assertEquals(-9, starts(set, true, 0, 1, 3, 5, 3, 6, 6));
        assertEquals("seqG", set.getGroupName(set._nodeId));
        assertEquals(3, set._cntOccurs);

        // A after B, out of order, gives -2.
        assertEquals(-2, starts(set, true, 0, 1, 3, 1));
        assertEquals("A", set.getTagNameById(set._maxOccurs));
    }

    @Test
    public void validationWithoutGroups() {
        DECTagSet set = new DECTagSet(new DECTag[]{new DECTag("Dec", 0, 1, 1), new DECTag("A", 1, 1, 1),
            new DECTag("B", 2, 1, 2)}, null, new DECTagStruct[]{new DECTagStruct(1, 1, -1, -1, 1, 0),
            new DECTagStruct(1, 1, 0, 2, -1, 1), new DECTagStruct(1, 2, 0, -1, -1, 2)}, null, null);
        assertEquals(1, starts(set, false, 0, 1, 2, 2));
        assertEquals(1, set.validateEndTagWithoutGroups(0));
        assertEquals(-2, starts(set, false, 0, 1, 2, 1));
        assertEquals(-4, starts(set, false, 0, 1, 2, 2, 2));
        assertEquals(1, starts(set, false, 0, 1));
        // All the starts pass, but the end of Dec finds B missing; _nodeId 2 is the tag id of B.
        assertEquals(-3, set.validateEndTagWithoutGroups(0));
        assertEquals(2, set._nodeId);
    }
}
