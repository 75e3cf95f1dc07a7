/*
 * Checks AutoCodeUtil's serial numbering against a code template and CodeGenerateUtil's
 * fixed-width number formatting.
 */
package com.base.utils;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AutoCodeUtilTest {

    @Test
    public void generateCodeTakesTheNextSerialOfTheSameTemplate() {
        // Only codes with the template's prefix count: 01 and 07 give the next serial, 08, while
        // the code with another prefix and the null are ignored.
        assertEquals("20100504-08", AutoCodeUtil.generateCode("20100504-##",
                Arrays.asList("20100504-01", "20100504-07", "20100505-09", null), "0-8"));
        // An empty list, or a matching code whose serial is not numeric, starts the numbering at
        // 01.
        assertEquals("20100504-01", AutoCodeUtil.generateCode("20100504-##", Arrays.asList(), "0-8"));
        assertEquals("20100504-01", AutoCodeUtil.generateCode("20100504-##",
                Arrays.asList("20100504-ab"), "0-8"));
        AutoCodeUtil.main(new String[0]);
    }

    @Test
    public void correctLengthPadsAndCuts() {
        // Short numbers are zero-padded on the left; long ones keep their last digits, so 1234 at
        // width 2 gives "34".
        assertEquals("007", CodeGenerateUtil.correctLength(7, 3));
        assertEquals("34", CodeGenerateUtil.correctLength(1234, 2));
        assertEquals("1234", CodeGenerateUtil.correctLength(1234, 4));
    }
}
