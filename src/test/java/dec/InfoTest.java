/*
 * Info keeps plain values and arrays under keys, and a second store reached through the P methods.
 * init clears _decName and the plain values, while the P store survives until initP.
 */
package dec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InfoTest {

    @Test
    public void valuesArraysAndInit() {
        Info info = new Info();
        info.setValue("x", "1");
        info.setValue("arr", new String[]{"a", "b"});
        info.setValueP("x", "p");
        info._decName = "d112";
        assertEquals("1", info.getValue("x"));
        assertEquals(2, info.getArrayLength("arr"));
        // A key that holds a single value reports an array length of 0.
        assertEquals(0, info.getArrayLength("x"));
        assertEquals("b", info.getValue("arr", 1));
        assertEquals("p", info.getValueP("x"));

        info.init();
        assertNull(info._decName);
        assertNull(info.getValue("x"));
        assertEquals("p", info.getValueP("x"));
        info.initP();
        assertNull(info.getValueP("x"));
    }
}
