/*
 * Keeps a form's values: public fields for header data plus a lazily created map of named values,
 * where a String[] value acts as an array. A second, independent map with mirror accessors is
 * cleared only by initP; init clears the header fields and the first map.
 */
package dec;

import java.util.HashMap;
import java.util.Map;

/**
 * Clasa pentru interogari despre informatiile din
 * headerul si formularul DEC
 */
public class Info {

    public String
            _version, _decName, _schemaNamespace;

    public long _decId = 0;

    public int _indexOfPair;

    public String _an, _luna, _perioada, _tipPerioada, _rec, _numeDeclar,
            _prenumeDeclar, _functieDeclar, _cif, _denumire, _adresa, _telefon,
            _fax, _mail, _sumaControl;

    // variabile folosite pentru a inmagazina propriu-zis informatia
    // stocata in formularul DEC
    public Map<String, Object> _collection = null;

    /**
     * Returneaza informatia (valoare) asociata parametrului <b>field_id</b>.
     */
    public String getValue(String field_id) {
        // Before the first setValue every getter returns null or 0.
        if (_collection == null) {
            return null;
        }
        // A key holding a String[] makes this cast fail; array values are read with the indexed
        // overload.
        return (String) _collection.get(field_id);
    }

    /**
     * Returneaza cate valori contine o variabila de tip array;
     * 0 daca variabila nu este de tip array.
     */
    public int getArrayLength(String field_id) {
        if (_collection == null) {
            return 0;
        }
        // Absent keys and non-array values both give 0.
        if (_collection.get(field_id) instanceof String[]) {
            return ((String[]) _collection.get(field_id)).length;
        }
        return 0;
    }

    /**
     * Returneaza valoarea de la pozitia <b>div</b> a variabilei de tip array
     * <b>field_id</b>.
     */
    public String getValue(String field_id, int div) {
        if (_collection == null) {
            return null;
        }
        // The key must exist and div must be below getArrayLength, otherwise the lookup throws.
        return ((String[]) _collection.get(field_id))[div];
    }

    /**
     * Adauga variabila <b>field_id</b> cu valoarea de tip <b>Object</b>
     * in colectie, creand colectia daca nu exista.
     */
    public void setValue(String field_id, Object field_value) {
        if (_collection == null) {
            _collection = new HashMap<String, Object>();
        }
        // A new value replaces the earlier one under the same key.
        _collection.put(field_id, field_value);
    }

    /**
     * Reseteaza campurile si colectia de variabile din formular.
     */
    public void init() {
        // The map is emptied but kept; _collectionP, _libPath and _rootPath are not touched.
        _adresa = null;
        _an = null;
        _cif = null;
        _decId = 0;
        _decName = null;
        _denumire = null;
        _fax = null;
        _functieDeclar = null;
        _indexOfPair = 0;
        _luna = null;
        _mail = null;
        _numeDeclar = null;
        _perioada = null;
        _prenumeDeclar = null;
        _rec = null;
        _schemaNamespace = null;
        _sumaControl = null;
        _telefon = null;
        _tipPerioada = null;
        _version = null;
        if (_collection != null) {
            _collection.clear();
        }
    }

    /**
     * Independent of _collection. The accessors below follow the same rules: null or 0 before the
     * first set, and casts to String or String[].
     */
    public Map<String, Object> _collectionP = null;

    //some protocol query variables
    public String _libPath;

    public String _rootPath;

    public String getValueP(String varName) {
        if (_collectionP == null) {
            return null;
        }
        return (String) _collectionP.get(varName);
    }

    public int getArrayLengthP(String arrayName) {
        if (_collectionP == null) {
            return 0;
        }
        if (_collectionP.get(arrayName) instanceof String[]) {
            return ((String[]) _collectionP.get(arrayName)).length;
        }
        return 0;
    }

    public String getValueP(String arrayName, int itemIndex) {
        if (_collectionP == null) {
            return null;
        }
        return ((String[]) _collectionP.get(arrayName))[itemIndex];
    }

    public void setValueP(String varName, Object newValue) {
        if (_collectionP == null) {
            _collectionP = new HashMap<String, Object>();
        }
        _collectionP.put(varName, newValue);
    }

    /**
     * Empties only _collectionP.
     */
    public void initP() {
        if (_collectionP != null) {
            _collectionP.clear();
        }
    }
}
