/*
 * Indexes schema tags for lookup by name, by numeric id and by local context, and checks the
 * element order and occurrence counts of a document against a tree of DECTagStruct nodes. The
 * constructors sort the given arrays in place and build id-ordered copies, so each lookup is a
 * binary search that reuses one probe object per array. The caller validates in document order:
 * validateStartTag for each start tag, given the previous and current node indices, and
 * validateEndTag for each end tag. Both update counters and _lastDescendantId in the shared node
 * tree. They return 1 or a negative error code, and a failure leaves its details in the public
 * error fields.
 */
package dec;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Clasa pentru stocarea informatiilor despre un set de taguri
 * folosit pt validarea unui document XML dupa o schema XSD distribuita prin DEC
 */
public class DECTagSet {

    //taguri sortate dupa nume
    private DECTag[] _tagsAfterName = null;
    //taguri sortate dupa identificator
    private DECTag[] _tagsAfterId = null;

    /**
     * getGroupName treats ids at or above this count as group ids.
     */
    private int _cntTags;

    //toate contextele locale posibile din schema de la DEC
    private DECTagCtx[] _ctxLPaths = null;
    //schema XSD structurata pentru validare (prin parcurgerea DF)
    private DECTagStruct[] _xmlStruct = null;

    private ComparatorId _comparatorId = new ComparatorId();
    private ComparatorRedefinedId _comparatorRedefinedId = new ComparatorRedefinedId();

    /**
     * Probe objects reused by the lookups: only their key fields are overwritten before each
     * binary search, so calls on one instance must not overlap. _decTag is also the object
     * returned for redefined tags.
     */
    private DECTag _entry = new DECTag(null, 0, 0, 0, false, false, 0);
    private DECTag _decTag = new DECTag(null, 0, 0, 0, false, false, 0);
    private DECTagCtx entryXmlId = new DECTagCtx(null, 0);
    private String[] _groupNames;

    //taguri care au fost redefinite explicit undeva in schema XSD de la DEC
    private DECTagRedefined[] _tagsRedefinedAfterNameXmlIdCtxL = null;
    /**
     * The same redefined tags ordered by _tagId through ComparatorRedefinedId, for getTagNameById.
     */
    private DECTagRedefined[] _tagsRedefinedAfterId = null;
    private DECTagRedefined _entryDecTagRedefined = new DECTagRedefined(null, 0, null, 0, false);

    // constructor
    public DECTagSet(DECTag [] tags) {
        // var. locala
        int i;

        _cntTags = tags.length;

        // The caller's array is sorted in DECTag's natural order and kept as is; the id-ordered
        // array holds the same references in a second array.
        _tagsAfterName = tags;
        Arrays.sort(_tagsAfterName);
        _tagsAfterId = new DECTag[_tagsAfterName.length];
        for (i = 0; i < _tagsAfterName.length; i++) {
            _tagsAfterId[i] = _tagsAfterName[i];
        }
        Arrays.sort(_tagsAfterId, _comparatorId);
    }

    // constructor
    public DECTagSet(DECTag [] tags, DECTagCtx [] ctxLPaths, DECTagStruct [] xmlStruct,
                     String [] groupNames, DECTagRedefined [] tagsRedefined) {
        // var. locala
        int i;

        _cntTags = tags.length;

        _tagsAfterName = tags;
        Arrays.sort(_tagsAfterName);
        _tagsAfterId = new DECTag[_tagsAfterName.length];
        for (i = 0; i < _tagsAfterName.length; i++) {
            _tagsAfterId[i] = _tagsAfterName[i];
        }
        Arrays.sort(_tagsAfterId, _comparatorId);
        // ctxLPaths is stored unsorted, so getXmlId needs it already in DECTagCtx order.
        _ctxLPaths = ctxLPaths;
        _xmlStruct = xmlStruct;
        _groupNames = groupNames;
        // Structure validation is flagged as possible only when a node tree is supplied.
        if (_xmlStruct != null) {
            _flagValidate = true;
        }
        // Without redefined tags both redefined arrays stay null.
        if (tagsRedefined != null) {
            _tagsRedefinedAfterNameXmlIdCtxL = tagsRedefined;
            Arrays.sort(_tagsRedefinedAfterNameXmlIdCtxL);
            _tagsRedefinedAfterId = new DECTagRedefined[tagsRedefined.length];
            for (i = 0; i < tagsRedefined.length; i++) {
                _tagsRedefinedAfterId[i] = tagsRedefined[i];
            }
            Arrays.sort(_tagsRedefinedAfterId, _comparatorRedefinedId);
        }
    }

    // cauta in _tagsAfterName
    public DECTag getDECTagByName(String tagName, int xmlnsIndex, String ctxL) {
        int ind;
        int indRedef;

        // The search key is name plus namespace index. A negative _tagId in the match marks a tag
        // whose id depends on the local context ctxL, which is then resolved in the redefined
        // list.
        _entry._tagName = tagName;
        _entry._tagXmlnsIndex = xmlnsIndex;
        ind = Arrays.binarySearch(_tagsAfterName, _entry);

        if (ind < 0) {
            return null;
        }
        if (_tagsAfterName[ind]._tagId >= 0) {
            return _tagsAfterName[ind];
        }
        //tag redefinit: identificatorul depinde de contextul local
        _entryDecTagRedefined._tagName = tagName;
        _entryDecTagRedefined._tagXmlnsIndex = xmlnsIndex;
        _entryDecTagRedefined._ctxL = ctxL;
        indRedef = Arrays.binarySearch(_tagsRedefinedAfterNameXmlIdCtxL,
            _entryDecTagRedefined);
        if (indRedef < 0) {
            return null;
        }
        // For a redefined tag the result is built in the shared _decTag: bounds, whitespace flag
        // and name come from the base tag, and id and _hasValue come from the redefinition. The
        // next such call overwrites it, so callers must read it first.
        _decTag._whiteSpaceFlag = _tagsAfterName[ind]._whiteSpaceFlag;
        _decTag._tagMaxCount = _tagsAfterName[ind]._tagMaxCount;
        _decTag._tagMinCount = _tagsAfterName[ind]._tagMinCount;
        _decTag._tagName = _tagsAfterName[ind]._tagName;
        _decTag._tagXmlnsIndex = _tagsAfterName[ind]._tagXmlnsIndex;
        _decTag._tagId = _tagsRedefinedAfterNameXmlIdCtxL[indRedef]._tagId;
        _decTag._hasValue = _tagsRedefinedAfterNameXmlIdCtxL[indRedef]._hasValue;
        return _decTag;
    }

    //cauta in _tagsAfterId
    public String getTagNameById(int tagId) {
        int ind;

        // An id not found among the plain tags is looked up in the redefined list, and that
        // entry's name is returned; a set without redefined tags gives null.
        _entry._tagId = tagId;
        ind = Arrays.binarySearch(_tagsAfterId, _entry, _comparatorId);
        if (ind >= 0) {
            return _tagsAfterId[ind]._tagName;
        }
        if (_tagsRedefinedAfterId == null) {
            return null;
        }
        _entryDecTagRedefined._tagId = tagId;
        ind = Arrays.binarySearch(_tagsRedefinedAfterId,
            _entryDecTagRedefined, _comparatorRedefinedId);
        if (ind < 0) {
            return null;
        }
        return _tagsRedefinedAfterId[ind]._tagName;
    }

    //get group name for detailed error message
    public String getGroupName(int groupTagId) {
        // Group ids follow the regular tag ids: with 50 tags, id 53 maps to _groupNames[3]. Ids
        // below the tag count or past the name table give null.
        groupTagId -= _cntTags;
        if (groupTagId >= 0 && groupTagId < _groupNames.length) {
            return _groupNames[groupTagId];
        }
        return null;
    }

    //cauta in _ctxLPath corespondentul _xmlId pt un contextLocal
    public int getXmlId(String contextL) {
        int idx;

        // An unknown context yields -1.
        entryXmlId._ctxL = contextL;
        idx = Arrays.binarySearch(_ctxLPaths, entryXmlId);
        if(idx<0) {
            return -1;
        } else {
            return _ctxLPaths[idx]._xmlId;
        }
    }

    // -----------------------------------------------------------------
    // functii de validare ascendent-descendent, prin parcurgerea DF

    // detectez stramosul comun
    private int commonNode(int x, int y) {
        // variabile locale
        int i, lenX = 0, lenY = 0, j, len;

        // Returns the deepest node shared by the ancestor chains of x and y. Each chain runs from
        // the node up through group parents and includes the first ancestor that is not a group.
        // Example: X = [5, 3, 1] and Y = [7, 3, 1] are compared from the top; 1 and 3 match, 5 and
        // 7 differ, so 3 is returned. A chain longer than MAX_ASCENDANCE_LENGTH overflows the
        // scratch arrays.
        DECTagStruct crtTag = null;

        while(true) {
            _ascendanceY[lenY++] = y ;
            crtTag = _xmlStruct[y];
            // A clear sign bit means a non-group node; the lenY test keeps the start node itself
            // from ending the climb.
            if((crtTag._tagId & DECTagStruct.GRP_TST) == 0 && lenY != 1) {
                // y indica un nod care nu e grup
                break;
            }
            y = crtTag._parent;
        }

        while(true) {
            _ascendanceX[lenX++] = x ;
            crtTag = _xmlStruct[x];
            if((crtTag._tagId & DECTagStruct.GRP_TST) == 0 && lenX != 1) {
                // x indica un nod care nu e grup
                break;
            }
            x = crtTag._parent;
        }

        // parcurg cele doua lanturi de la radacina cat timp coincid
        for(i = lenX - 1, j = lenY - 1, len = (lenX > lenY) ? lenY : lenX; len > 0 &&
                _ascendanceX[i] == _ascendanceY[j] ;
            i--, j--, len--)
            x = _ascendanceX[i];
        return x;
    }

    // ascendentii lui y (inclusiv y), pana la z (exclusiv):
    // se incrementeaza contorul de aparitii
    // si se activeaza bitul de marcare
    private void incAndMark(int y, int z) {
        // variabile locale
        DECTagStruct crtTag = null;

        // z must be y or an ancestor of y, otherwise the walk runs past the root. Each node on the
        // path gets one more occurrence and the GRP_LIM mark, where checkSubTree stops its scan. z
        // itself is neither counted nor marked.
        while(y != z) {
            crtTag = _xmlStruct[y];
            crtTag._cntOccurs++;
            crtTag._tagId |= DECTagStruct.GRP_LIM;
            y = crtTag._parent;
        }
    }

    // demarcarea lantului de la y (inclusiv) pana la z;
    // fiecare ascendent memoreaza in _lastDescendantId fiul sau de pe lant,
    // pt validarile ulterioare
    private void unMarkAndSetLastDescendantId(int y, int z) {
        // variabile locale
        DECTagStruct crtTag = null;
        // q holds the child just left. Example with y = 7, parent 3, z = 1: node 7 loses its mark;
        // node 3 gets _lastDescendantId 7 and loses its mark; node 1 gets _lastDescendantId 3 and
        // keeps its bits. y's own _lastDescendantId is left unchanged.
        int q = -1;

        while(true) {
            crtTag = _xmlStruct[y];
            if(q >= 0) {
                crtTag._lastDescendantId = (short) q;
            }
            if(y == z) {
                break;
            }
            crtTag._tagId &= ~DECTagStruct.GRP_LIM;
            q = y;
            y = crtTag._parent;
        }
    }

    /**
     * Runs the subtree check. On the -7 choice error it turns the choice node index, which the
     * inner call left in _cntOccurs, into that node's id, and fills the other fields with the
     * masked ids of y, x and the element parent p.
     */
    private int checkSubTree(int z, int x, int y, int p) {
        int rez;

        rez = checkSubTree(z);
        if(rez > 0) {
            return rez;
        }

        if(rez == -7) {
            _maxOccurs = _xmlStruct[y]._tagId & 0x3fff;
            _minOccurs = _xmlStruct[x]._tagId & 0x3fff;
            _cntOccurs = _xmlStruct[_cntOccurs]._tagId & 0x3fff;
            _nodeId = _xmlStruct[p]._tagId & 0x3fff;
            return -7;
        }

        return rez;
    }

    // validarea subarborelui cu radacina in z
    private int checkSubTree(int z) {
        // variabile locale
        DECTagStruct crtTagZ = _xmlStruct[z];
        int cntChoice = 0, u, val = 0;
        DECTagStruct crtTag = null;

        // The scan resumes at the child seen last under z, or at the first child. It walks right
        // siblings until the marked child on the new path, which ends it with 1, or until the
        // children run out. Unmarked children passed on the way must reach _minOccurs, and group
        // children are checked recursively.
        u = crtTagZ._lastDescendantId;
        if(u < 0) {
            u = crtTagZ._firstChild;
        }

        for(; u >= 0; u = crtTag._rightBrother) {
            crtTag = _xmlStruct[u];
            // Under a choice node (top bits GRP_CHO) children with zero count are skipped and only
            // the first counted child is checked. A second counted child stores z in _cntOccurs and
            // gives -7.
            if((crtTagZ._tagId & DECTagStruct.GRP_TYP) == DECTagStruct.GRP_CHO) {
                // z este choice: cel mult un descendent ocurent
                if(cntChoice != 0) {
                    if(crtTag._cntOccurs != 0) {
                        _cntOccurs = z;
                        return -7;
                    }
                } else {
                    if(crtTag._cntOccurs != 0) {
                        // descendent ocurent gasit: validez eventualii descendenti
                        if((crtTag._tagId & DECTagStruct.GRP_LIM) == 0 &&
                            crtTag._cntOccurs < crtTag._minOccurs) {
                            // eroare
                            _minOccurs = crtTag._minOccurs;
                            _cntOccurs = crtTag._cntOccurs;
                            _nodeId = crtTag._tagId & 0x3fff;
                            // -8 reports a group below its minimum, -3 an element.
                            return ((crtTag._tagId & DECTagStruct.GRP_TST) != 0)?(-8):(-3);
                        }

                        if((crtTag._tagId & DECTagStruct.GRP_TST) != 0) {
                            //descendentul este grup
                            //validez eventualii descendenti
                            val = checkSubTree(u);
                            if(val < 0) {
                                return val;
                            }
                        }

                        // The marked child is the branch just entered; siblings after it come
                        // later in the schema and are not checked yet.
                        if((crtTag._tagId & DECTagStruct.GRP_LIM) != 0) {
                            return 1;
                        }

                        cntChoice++;
                    }
                }
            } else {
                if((crtTag._tagId & DECTagStruct.GRP_LIM) == 0 &&
                    (crtTag._cntOccurs < crtTag._minOccurs)) {
                    // eroare
                    _minOccurs = crtTag._minOccurs;
                    _cntOccurs = crtTag._cntOccurs;
                    _nodeId = crtTag._tagId & 0x3fff;
                    return ((crtTag._tagId & DECTagStruct.GRP_TST) != 0)?(-8):(-3);
                }

                if((crtTag._tagId & DECTagStruct.GRP_TST) != 0) {
                    //descendentul este grup
                    //validez eventualii descendenti
                    val = checkSubTree(u);
                    if(val < 0) {
                        return val;
                    }
                }

                if((crtTag._tagId & DECTagStruct.GRP_LIM) != 0) {
                    return 1;
                }
            }
        }
        return 1;
    }

    // urca de la z catre primul ascendent care mai admite o aparitie
    // si ii incrementeaza contorul
    private int newInstance(int z, boolean flag) {
        // variabile locale
        DECTagStruct crtTag = null;
        // Climbs from z to the first node whose count is below _maxOccurs, counts one more
        // occurrence there and returns its index. With flag set, the climb stops at an element
        // instead of passing it. When flag starts false, the first step is exempt, so a repeated
        // element z can be counted itself. Example: an element z with max 1 already at 1 moves on
        // to its group parent; if that group has room, the group's count rises and the group is
        // returned.
        int q = z;

        while(true) {
            crtTag = _xmlStruct[z];
            if(flag && ((crtTag._tagId & DECTagStruct.GRP_TST) == 0)) {
                break; // ancestor normal
            }
            if(crtTag._cntOccurs < crtTag._maxOccurs) {
                crtTag._cntOccurs++;
                return z;
            }
            q = z;
            z = crtTag._parent;
            flag = true;
        }

        // err for max depasit
        _minOccurs = q;

        return -4;
    }

    // reinitializarea subarborelui cu radacina in x:
    // contoarele de aparitii ale descendentilor si _lastDescendantId
    private void initSubTree(int x) {
        // variabile locale
        DECTagStruct crtTag = _xmlStruct[x];

        // Prepares x for a new occurrence: x's own count stays, but all counters and last-seen
        // children below it are reset. Descent passes only through group children; an element
        // child's own children are reset when that element starts.
        crtTag._lastDescendantId = -1;
        initSubTreeRec(crtTag._firstChild);
    }

    //recursive part
    private void initSubTreeRec(int x) {
        // variabile locale
        DECTagStruct crtTag = null;

        for(; x >= 0; x = crtTag._rightBrother) {
            crtTag = _xmlStruct[x];
            crtTag._cntOccurs = 0;
            crtTag._lastDescendantId = -1;
            if((crtTag._tagId & DECTagStruct.GRP_TST) != 0) {
                initSubTreeRec(crtTag._firstChild);
            }
        }
    }

    // primul ascendent al lui y care nu este grup
    private int getTagParent(int y) {
        // Nearest ancestor of y that is not a group, y itself excluded; reaching the root returns
        // the negative parent value.
        DECTagStruct crtTag = null;
        boolean flag = false;

        while(y >= 0) {
            crtTag = _xmlStruct[y];
            if(flag && (crtTag._tagId & DECTagStruct.GRP_TST) == 0) {
                return y;
            }
            y = crtTag._parent;
            flag = true;
        }

        return y;
    }

    // -----------------------------------------------------------------
    // functia de inalt nivel de validare ascendent-descendent
    public int validateStartTag(int prev, int crt) {
        // variabile locale
        int x, y, z, v, p, val = 0;
        DECTagStruct crtTag = null;

        crtTag = _xmlStruct[crt];

        // The plain path handles first tags and tags whose id has neither of the two top bits set.
        // Elsewhere node index order stands for schema order, so x < y means the new tag comes
        // after the last one seen.
        if(prev < 0 || (crtTag._tagId & DECTagStruct.GRP_TYP) == 0) {
            return validateStartTagWithoutGroups(prev, crt);
        }

        //find first(in reverse order) father which is not a group
        p = getTagParent(crt);

        crtTag = _xmlStruct[p];

        // x becomes the last element seen under p, found by following last-seen children down
        // through groups; it is -1 if none was seen yet.
        x = crtTag._lastDescendantId;
        while(x >= 0) {
            crtTag = _xmlStruct[x];
            if((crtTag._tagId & DECTagStruct.GRP_TST) == 0) {
                break;
            }
            x = crtTag._lastDescendantId;
        }

        // obtin stramosul comun
        y = crt;
        z = p;
        // Without a previous element z stays p; a repeated element is its own common node.
        if(x >= 0) {
            if(x == y) {
                z = x;
            } else {
                z = commonNode(x, y);
            }
        }

        crtTag = _xmlStruct[z];
        // Moving forward outside a choice, including when x is -1: count and mark the path y..z,
        // check that skipped siblings met their minimum, then record the path as last seen and
        // clear y's subtree.
        if(x < y && (crtTag._tagId & DECTagStruct.GRP_TYP) != DECTagStruct.GRP_CHO) {
            // y este un succesor valid al lui x
            incAndMark(y, z);
            val = checkSubTree(z, x, y, p);
            if(val < 0) {
                return val;
            }

            unMarkAndSetLastDescendantId(y, z);
            initSubTree(y);
            return 1;
        }

        // Going backward directly under an element parent cannot start a new group occurrence, so
        // the result is -2, with the ids of y and x in _maxOccurs and _cntOccurs.
        if((crtTag._tagId & DECTagStruct.GRP_TST) == 0) {
            // z este nod (nu grup)
            if(x != y) {
                _maxOccurs = _xmlStruct[y]._tagId & 0x3fff;
                _cntOccurs = _xmlStruct[x]._tagId & 0x3fff;
                _nodeId = _xmlStruct[p]._tagId & 0x3fff;
                return -2;
            }
        }

        // ma ocup de y
        v = newInstance(z, x != y);
        if(v < 0) {
            // -4 is returned for an element and -9 for a group past its maximum; the count is
            // reported as count + 1.
            if(x == y) {
                crtTag = _xmlStruct[_minOccurs];
                _maxOccurs = crtTag._maxOccurs;
                _cntOccurs = crtTag._cntOccurs + 1;
                _nodeId = crtTag._tagId & 0x3fff;
                return ((crtTag._tagId & DECTagStruct.GRP_TST) == 0)?(-4):(-9);
            } else {
                // z nu este choice
                if((crtTag._tagId & DECTagStruct.GRP_TYP) != DECTagStruct.GRP_CHO) {
                    _maxOccurs = _xmlStruct[y]._tagId & 0x3fff;
                    _minOccurs = _xmlStruct[x]._tagId & 0x3fff;
                    _cntOccurs = crtTag._tagId & 0x3fff;
                    _nodeId = _xmlStruct[p]._tagId & 0x3fff;
                    return -5;
                }

                // choice
                if(x > y) {
                    _maxOccurs = _xmlStruct[x]._tagId & 0x3fff;
                    _minOccurs = _xmlStruct[y]._tagId & 0x3fff;
                    _cntOccurs = crtTag._tagId & 0x3fff;
                    _nodeId = _xmlStruct[p]._tagId & 0x3fff;
                    return -6;
                }

                _maxOccurs = _xmlStruct[y]._tagId & 0x3fff;
                _minOccurs = _xmlStruct[x]._tagId & 0x3fff;
                _cntOccurs = crtTag._tagId & 0x3fff;
                _nodeId = _xmlStruct[p]._tagId & 0x3fff;
                return -7;
            }
        }

        // v >= 0 : o noua aparitie a lui v
        if(v == y) {
            initSubTree(v);
            return 1;
        }

        // The group v is starting again, so its previous occurrence must be complete before its
        // counters are reset.
        val = checkSubTree(v, x, y, p);
        if(val < 0) {
            return val;
        }

        initSubTree(v);

        // newInstance already raised v's count, so the path is marked only below v. The second
        // check then requires every sibling before y in the new occurrence to have a zero minimum.
        incAndMark(y, v);
        val = checkSubTree(v, x, y, p);
        if(val < 0) {
            return val;
        }

        unMarkAndSetLastDescendantId(y, v);
        initSubTree(crt);
        return 1;
    }

    // functia de inalt nivel de validare a unui tag de inchidere
    // intrare: identificatorul nodului (tag-ului) curent (crt)
    // iesire: 1 (pt. succes) / (<0) (pt. eroare);
    public int validateEndTag(int crt) {
        // variabile locale
        int val = 0;
        DECTagStruct crtTag = _xmlStruct[crt];

        // For group-free tags the plain check is used; otherwise the children from the last one
        // seen to the end must meet their minimums.
        if((crtTag._tagId & DECTagStruct.GRP_TYP) == 0) {
            return validateEndTagWithoutGroups(crt);
        }

        val = checkSubTree(crt);
        if(val < 0) {
            return val;
        }
        return 1;
    }

    // functia de validare a unui tag de deschidere, fara grupuri
    // intrare: identificatorii nodurilor(tag-urilor):
    //          - anterior (prev)
    //          - curent (crt)
    // iesire: 1 (pt. succes) / (<0) (pt. eroare);
    public int validateStartTagWithoutGroups(int prev, int crt) {
        // variabile locale
        int val = 0;
        DECTagStruct crtTag = null;

        // In this path the error fields hold raw counts and the unmasked _tagId. A first tag
        // restarts its count, and a repeat is checked against _maxOccurs at once.
        if(prev < 0 || (prev == crt)) {
            // primul tag sau o noua aparitie a aceluiasi tag
            crtTag = _xmlStruct[crt];
            if(prev < 0) {
                crtTag._cntOccurs = 0;
            }

            crtTag._cntOccurs++;
            if(crtTag._cntOccurs > crtTag._maxOccurs) {
                _minOccurs = crtTag._minOccurs;
                _maxOccurs = crtTag._maxOccurs;
                _cntOccurs = crtTag._cntOccurs;
                _nodeId = crtTag._tagId;
                return -4;
            }

            crtTag._lastDescendantId = -1;
        } else {
            val = _xmlStruct[crt]._parent;
            crtTag = _xmlStruct[val];
            // A later sibling already seen under the same parent means crt is out of order.
            if(crtTag._lastDescendantId > crt) {
                // crt apare dupa un frate care il urmeaza in schema
                _maxOccurs = _xmlStruct[crt]._tagId;
                _cntOccurs = _xmlStruct[crtTag._lastDescendantId]._tagId;
                _nodeId = crtTag._tagId;
                return -2;
            }

            // verific fratii dintre ultimul descendent vazut si crt
            val = crtTag._lastDescendantId >= 0 ? crtTag._lastDescendantId:
                crtTag._firstChild;
            // This is recorded before the loop, so the parent points at crt even if a sibling
            // check fails.
            crtTag._lastDescendantId = (short) crt; //pt comparatii ulterioare

            while(val != crt) {
                crtTag = _xmlStruct[val];
                if(crtTag._minOccurs > crtTag._cntOccurs) {
                    _minOccurs = crtTag._minOccurs;
                    _maxOccurs = crtTag._maxOccurs;
                    _cntOccurs = crtTag._cntOccurs;
                    _nodeId = crtTag._tagId;
                    return -3;
                }
                if(crtTag._cntOccurs > crtTag._maxOccurs) {
                    _minOccurs = crtTag._minOccurs;
                    _maxOccurs = crtTag._maxOccurs;
                    _cntOccurs = crtTag._cntOccurs;
                    _nodeId = crtTag._tagId;
                    return -4;
                }
                val = crtTag._rightBrother;
            }
            crtTag = _xmlStruct[crt];
            crtTag._cntOccurs++;
            crtTag._lastDescendantId = -1;
        }
        initSubTree(crt);
        return 1;
    }

    public int validateEndTagWithoutGroups(int crt) {
        // variabile locale
        int val = 0;
        DECTagStruct crtTag = null;

        // Every child of crt is checked against both bounds, stopping at the first one that fails.
        val = _xmlStruct[crt]._firstChild;

        while(val >= 0) {
            crtTag = _xmlStruct[val];
            if(crtTag._minOccurs > crtTag._cntOccurs) {
                _minOccurs = crtTag._minOccurs;
                _maxOccurs = crtTag._maxOccurs;
                _cntOccurs = crtTag._cntOccurs;
                _nodeId = crtTag._tagId;
                return -3;
            }

            if(crtTag._cntOccurs > crtTag._maxOccurs) {
                _minOccurs = crtTag._minOccurs;
                _maxOccurs = crtTag._maxOccurs;
                _cntOccurs = crtTag._cntOccurs;
                _nodeId = crtTag._tagId;
                return -4;
            }
            val = crtTag._rightBrother;
        }

        return 1;
    }
    // -----------------------------------------------------------------

    // folosit de Arrays.sort
    static class ComparatorId implements Comparator {

        /**
         * Orders by ascending _tagId through subtraction.
         */
        public int compare(Object o1, Object o2) {
            return (((DECTag)o1)._tagId - ((DECTag)o2)._tagId);
        }
    }

    // folosit de Arrays.sort
    static class ComparatorRedefinedId implements Comparator {

        public int compare(Object o1, Object o2) {
            return (((DECTagRedefined)o1)._tagId -
                ((DECTagRedefined)o2)._tagId);
        }
    }

    // detaliile ultimei erori de validare
    public int _minOccurs;
    /**
     * The meaning depends on the code returned. For -3, -4, -8 and -9 these fields hold counts and
     * the node id; for -2, -5, -6 and -7 they hold tag ids of the nodes involved. Fields not set
     * keep older values.
     */
    public int _maxOccurs;
    public int _cntOccurs;

    public int _nodeId;

    // lungimea lantului ascendent are o limita
    public static final int MAX_ASCENDANCE_LENGTH = 100;

    /**
     * Scratch chains for commonNode, reused on every call. Each holds a node and its group
     * ancestors up to the first non-group one, so at most 100 entries.
     */
    public int[] _ascendanceX = new int[MAX_ASCENDANCE_LENGTH];
    public int[] _ascendanceY = new int[MAX_ASCENDANCE_LENGTH];

    // validarea structurii este posibila (schema structurata disponibila)
    public boolean _flagValidate = false;
}
