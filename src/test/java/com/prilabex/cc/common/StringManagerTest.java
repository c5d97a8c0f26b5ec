package com.prilabex.cc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Pins MD5Encode to known lowercase hex digests, and isNumeric to true only for a non-empty
 * all-digit string, so leading zeros pass while empty, null and mixed input fail.
 */
public class StringManagerTest {

    @Test
    public void md5IsLowercaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringManager.MD5Encode("123456"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", StringManager.MD5Encode("a"));
    }

    @Test
    public void numericMeansOnlyDigits() {
        StringManager sm = new StringManager();
        assertTrue(sm.isNumeric("0123"));
        assertFalse(sm.isNumeric(""));
        assertFalse(sm.isNumeric(null));
        assertFalse(sm.isNumeric("12a"));
    }
}
