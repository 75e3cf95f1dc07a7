/*
 * Checks how BSHUtil evaluates script text as a boolean and as an object, including empty,
 * non-boolean and broken input.
 */
package com.base.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class BSHUtilTest {

    @Test
    public void computeBoolean() {
        assertTrue(BSHUtil.computeBoolean("1 + 1 == 2"));
        assertFalse(BSHUtil.computeBoolean("1 > 2"));
        // null and empty text count as true, and "TRUE" and "False" are read regardless of case.
        assertTrue(BSHUtil.computeBoolean(null));
        assertTrue(BSHUtil.computeBoolean(""));
        assertTrue(BSHUtil.computeBoolean("TRUE"));
        assertFalse(BSHUtil.computeBoolean("False"));
        // A non-boolean result and a syntax error both give false rather than an exception.
        assertFalse(BSHUtil.computeBoolean("\"text\""));
        assertFalse(BSHUtil.computeBoolean("1 +"));
    }

    @Test
    public void computeObject() throws Exception {
        // The value of the last statement is returned: 6 * 7 = 42.
        assertEquals(42, BSHUtil.computeObject("int a = 6; a * 7;"));
        assertNull(BSHUtil.computeObject(null));
        try {
            BSHUtil.computeObject("1 +");
            fail("a bad script must throw");
        } catch (Exception e) {
            // Unlike computeBoolean, computeObject throws on a broken script, with a message
            // starting "BSH error:".
            assertTrue(e.getMessage().startsWith("BSH error:"));
        }
    }
}
