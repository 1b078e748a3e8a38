/*
 * Checks DECConst messages in one and in several languages, the joining of parts, the edges of the
 * message table, and fillParams on a single-language template. The language list is static state,
 * so each test sets it first and does not depend on test order.
 */
package dec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DECConstTest {

    @Test
    public void messagesInOneAndSeveralLanguages() {
        DECConst.setListaLimbi(new int[]{DECConst.ROMANA});
        assertEquals("eroare", DECConst.getMesaj(DECConst.HDR_EROARE));
        DECConst.setListaLimbi(new int[]{DECConst.ROMANA, DECConst.ENGLEZA});
        assertEquals("eroare_*_error", DECConst.getMesaj(DECConst.HDR_EROARE));
        assertEquals("a_*_3", DECConst.formareMesaj("a", 3));
        // _mesaje.length is one past the last index; like -1 below, it gives null rather than an
        // exception.
        assertNull(DECConst.getMesaj(DECConst._mesaje.length));
        assertNull(DECConst.getMesaj(-1));
    }

    @Test
    public void separatorAndPlaceholders() {
        DECConst.setListaLimbi(new int[]{DECConst.ENGLEZA, DECConst.ROMANA}, " / ", " / ");
        assertEquals("error / eroare", DECConst.getMesaj(DECConst.HDR_EROARE));
        // An empty first part still adds its separator: "" + " / " + "x" + " / " + "1".
        assertEquals(" / x / 1", DECConst.formareMesaj("", "x", 1));
        DECConst.setListaLimbi(new int[]{DECConst.ENGLEZA});
        assertEquals("the element 'B' needs to appear at least 1 times, but it only appears 0 times",
            new DECValidatorRoot().fillParams(DECConst.MSG_ERR_WRONG_MIN_COUNT_OF_TAGS, new Object[]{1, 0, "B"}));
    }
}
