/*
 * Pairs a context string with an XML id; ordering compares only the context string.
 */
package dec;

public class DECTagCtx implements Comparable{
    public String _ctxL;
    public int _xmlId;
    
    public DECTagCtx(String ctxL, int xmlId){
        _ctxL = ctxL;
        _xmlId = xmlId;
    }
    
    @Override
    public int compareTo(Object o){
        return _ctxL.compareTo(((DECTagCtx)o)._ctxL);
    }
}
