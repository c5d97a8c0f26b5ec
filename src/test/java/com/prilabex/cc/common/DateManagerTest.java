/*
 * Checks DateManager turning eight-digit yyyymmdd strings into dates without leading zeros, with a
 * separator, Chinese year, month and day marks (the word matched in any case) or Chinese numerals,
 * and null for input that is not all digits.
 */
package com.prilabex.cc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateManagerTest {

    @Test
    public void makesDatesFromDigits() {
        DateManager dm = new DateManager();
        assertEquals("2003-5-6", dm.makeDate("20030506", "-"));
        assertEquals("2003年5月6日", dm.makeDate("20030506", "ChInEse"));
        assertEquals("二○○三年十二月二十五日", dm.makeDateChinese("20031225"));
        assertEquals("一九九六年二月十四日", dm.makeDateChinese("19960214"));
    }

    @Test
    public void notDigitsGiveNull() {
        DateManager dm = new DateManager();
        // The letter O in place of a zero makes the input non-numeric.
        assertNull(dm.makeDate("2003O506", "-"));
        assertNull(dm.makeDateChinese(""));
    }
}
