/*
 * Holds one node of the schema tree used in validation: occurrence bounds and running count,
 * short-index links to parent, first child and right sibling, and a _tagId whose top bits mark
 * groups.
 */
package dec;

public class DECTagStruct {

    //nr min/max/curent de aparitii ale tag-ului
    public int _minOccurs, _maxOccurs, _cntOccurs;
    public short _parent, _rightBrother, _firstChild;

    //descriptori pentru taguri de tip grup
    public static final short
        GRP_TST = (short)0x8000, GRP_TYP = (short)0xC000,
        GRP_SEQ = (short)0x8000, GRP_CHO = (short)0xC000,
        GRP_GPD = (short)0x4000, GRP_LIM = (short)0x2000;

    // identificatorul asociat tag-ului
    public short _tagId;

    /**
     * Last child seen under this node, -1 when none.
     */
    public short _lastDescendantId;

    //constructor
    public DECTagStruct(int minOccurs, int maxOccurs, int parent, int rightBrother, int firstChild, int tagId) {
        _minOccurs = minOccurs;
        _maxOccurs = maxOccurs;
        _parent = (short)parent;
        _rightBrother = (short)rightBrother;
        _firstChild = (short)firstChild;
        _tagId = (short)tagId;
        _lastDescendantId = -1;
    }
}
