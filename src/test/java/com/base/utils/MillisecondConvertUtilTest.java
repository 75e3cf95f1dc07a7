/*
 * Checks the duration formatting: 90123000 ms is 90123 s, or 25 h, 2 min and 3 s, and 59999 ms
 * drops its spare milliseconds to give 59 s.
 */
package com.base.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class MillisecondConvertUtilTest {

    @Test
    public void convertToTime() {
        Long ms = 90123000L;
        assertEquals("25小时2分3秒", MillisecondConvertUtil.ConvertToTime(ms, MillisecondConvertUtil.CHINESE_TIME_MODE));
        assertEquals("25:2:3:", MillisecondConvertUtil.ConvertToTime(ms, MillisecondConvertUtil.ENGLISH_TIME_MODE));
        assertEquals("0h0m59s", MillisecondConvertUtil.ConvertToTime(59999L, " h", "m ", "s"));
    }
}
