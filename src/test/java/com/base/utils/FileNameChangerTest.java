/*
 * Checks that FileNameChanger strips only the last extension and turns '#' into '.', and that
 * getDocType reports the extension as written, case kept.
 */
package com.base.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class FileNameChangerTest {

    @Test
    public void converterAndDocType() {
        FileNameChanger changer = new FileNameChanger();
        assertEquals("report.final", changer.converter("report.final.doc"));
        assertEquals("a.b", changer.converter("a#b.txt"));
        // A name with no dot comes back unchanged, and getDocType returns null for it.
        assertEquals("README", changer.converter("README"));
        assertEquals("PDF", changer.getDocType("scan.PDF"));
        assertNull(changer.getDocType("README"));
    }
}
