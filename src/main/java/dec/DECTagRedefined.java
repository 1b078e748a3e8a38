/*
 * Records a tag id and value flag for a tag name and namespace index within one context string.
 */
package dec;

public class DECTagRedefined implements Comparable {
    public String _tagName;
    public int _tagXmlnsIndex;
    public String _ctxL;
    public int _tagId;
    public boolean _hasValue;
    
    public DECTagRedefined(String tagName, int tagXmlnsIndex, String ctxL, int tagId, boolean hasValue){
        _tagName = tagName;
        _tagXmlnsIndex = tagXmlnsIndex;
        _ctxL = ctxL;
        _tagId  = tagId;
        _hasValue = hasValue;
    }
    
    @Override
    public int compareTo(Object o){
        int ret = _tagName.compareTo(((DECTagRedefined)o)._tagName);
        if(ret != 0) return ret;
        ret = _tagXmlnsIndex - ((DECTagRedefined)o)._tagXmlnsIndex;
        if(ret != 0) return ret;
        return _ctxL.compareTo(((DECTagRedefined)o)._ctxL);
    }
}
