/*
 * Checks the Chinese money and number wording and the format and parse helpers, including how each
 * one treats input it cannot handle.
 */
package com.base.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void chineseMoneyAndNumbers() {
        assertEquals("壹千零伍元叁角正", NumberUtils.getChineseMoney(1005.30));
        assertEquals("壹亿元正", NumberUtils.getChineseMoney(100000000));
        assertEquals("玖万零贰拾元零伍分", NumberUtils.getChineseMoney(90020.05));
        assertEquals("零元整", NumberUtils.getChineseMoney(0));
        // A negative amount gives an error text instead of throwing.
        assertEquals("参数非法!", NumberUtils.getChineseMoney(-1));
        assertEquals("③", NumberUtils.getChineseNumber(3));
        // Out-of-range numbers do not throw: -2 gives the zero sign and 21 gives an empty string.
        assertEquals("〇", NumberUtils.getChineseNumber(-2));
        assertEquals("", NumberUtils.getChineseNumber(21));
    }

    @Test
    public void formatAndParse() {
        assertEquals("1234567", NumberUtils.formatInteger(1234567));
        assertEquals("1,234,567", NumberUtils.formatInteger("#,###", 1234567));
        // A null pattern falls back to plain digits.
        assertEquals("12", NumberUtils.formatLong(null, 12L));
        assertEquals("3.1", NumberUtils.formatFloat(3.10f));
        assertEquals("2.500", NumberUtils.formatDouble("0.000", 2.5));

        assertEquals(Integer.valueOf(-12), NumberUtils.parseInteger("-12"));
        // Text that does not parse as a whole number gives zero rather than an exception, whether
        // it has a trailing letter, an extra decimal point or is null.
        assertEquals(Integer.valueOf(0), NumberUtils.parseInteger("12a"));
        assertEquals(Long.valueOf(7), NumberUtils.parseLong("+7"));
        assertEquals(Long.valueOf(0), NumberUtils.parseLong("1.5"));
        assertEquals(Float.valueOf(1.5f), NumberUtils.parseFloat("1.5"));
        assertEquals(Double.valueOf(0), NumberUtils.parseDouble("1.2.3"));
        assertEquals(Double.valueOf(0), NumberUtils.parseDouble(null));
    }
}
