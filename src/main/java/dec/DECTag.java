/*
 * Describes one schema element: name, id, minimum and maximum occurrence counts, two flags and a
 * namespace index. Instances are ordered by name and then namespace index, so they can be sorted
 * and searched by that pair.
 */
package dec;

public class DECTag implements Comparable {
    public String _tagName;
    public int _tagId;
    public int _tagMinCount;
    public int _tagMaxCount;
    public boolean _whiteSpaceFlag;
    public boolean _hasValue;
    public int _tagXmlnsIndex;
    
    /**
     * The shorter constructors pass false for both flags and 0 for the namespace index.
     */
    public DECTag(String tagName, int tagId, int min, int max){
        this(tagName, tagId, min, max, false, false, 0);
    }

    public DECTag(String tagName, int tagId, int min, int max, boolean flag){
        this(tagName, tagId, min, max, flag, false, 0);
    }

    public DECTag(String tagName, int tagId, int min, int max, boolean flag, boolean hasValue){
        this(tagName, tagId, min, max, flag, hasValue, 0);
    }

    public DECTag(String tagName, int tagId, int min, int max, boolean flag, boolean hasValue, int tagXmlnsIndex){
        _tagName = tagName;
        _tagId = tagId;
        _tagMinCount = min;
        _tagMaxCount = max;
        _whiteSpaceFlag = flag;
        _hasValue = hasValue;
        _tagXmlnsIndex = tagXmlnsIndex;
    }
    
    @Override
    public int compareTo(Object o){
        int ret = _tagName.compareTo(((DECTag)o)._tagName);
        if(ret != 0) return ret;
        return _tagXmlnsIndex - ((DECTag)o)._tagXmlnsIndex;        
    }
}
