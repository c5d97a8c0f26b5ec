package com.prilabex.cc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Pins the exact strings the Tools helpers produce for text handling, HTML form fields, SQL sort
 * order and date lists, spacing included, so a change to any helper's output shows up here.
 */
public class ToolsTest {

    @Test
    public void textHelpers() {
        assertEquals("a''b''", Tools.replace("a'b'", "'", "''"));
        // Empty fields between separators are kept, and text without the separator gives a
        // one-element array.
        assertArrayEquals(new String[] {"a", "", "b"}, Tools.split("a,,b", ","));
        assertArrayEquals(new String[] {"ab"}, Tools.split("ab", ","));
        // The \r\n pair becomes a single <br>, spaces become &nbsp;, and quotes and backslashes
        // numeric entities.
        assertEquals("&lt;a&nbsp;href=&#39;x&#39;&gt;&amp;<br>&nbsp;&#92;", Tools.toHtml("<a href='x'>&\r\n \\"));
        assertEquals("", Tools.ConvNull((String) null));
        // ConvNull also trims and swaps the straight single quote for U+2018, the same as format.
        assertEquals("it\u2018s", Tools.ConvNull(" it's "));
        assertEquals("it\u2018s", Tools.format("it's"));
        assertEquals(2, Tools.CountOfSubStringIndexOfOtherString("a,b,", ","));
        // 0.0001 comes out in plain notation, not the 1.0E-4 of Double.toString.
        assertEquals("0.0001", Tools.DoubleToString(0.0001, 4));
        assertEquals("d", Tools.ConvNull(null, "d"));
        // mid is 1-based: position 2 for 3 characters gives bcd; a length past the end stops at
        // the end, so 5 and 9 give ef.
        assertEquals("bcd", Tools.mid("abcdef", 2, 3));
        assertEquals("ef", Tools.mid("abcdef", 5, 9));
        assertTrue(Tools.isInt("-123"));
        assertFalse(Tools.isInt("12a"));
    }

    @Test
    public void htmlMarksTheSelectedItem() {
        // Row 0 of the Vector holds the option values and row 1 their captions.
        Vector table = new Vector();
        table.add(new Vector(Arrays.asList("1", "2")));
        table.add(new Vector(Arrays.asList("A", "B")));
        assertEquals("<select name=\"s\">\n<option value=\"1\">A</option>\n<option selected value=\"2\">B</option>\n</select>\n",
                Tools.getSelectHtmlByVector(table, "s", "2"));
        // p is put before each value, and the selected value 2 is matched against the value
        // without it, marking p2 checked.
        String checkbox = Tools.getCheckBoxHtmlByVector(table, "c", "p", 2, "2");
        assertTrue(checkbox, checkbox.contains("name=\"c\"   value=\"p1\"   alt=\"A\"> &nbsp;A</td>"));
        assertTrue(checkbox, checkbox.contains("value=\"p2\"   alt=\"B\"   checked> &nbsp;B</td>"));
        String radio = Tools.getRadioHtmlByVector(table, "r", "", 2, "1");
        assertTrue(radio, radio.contains("type=\"radio\" name=\"r\"   value=\"1\"   alt=\"A\"   checked>&nbsp;A</td>"));
        assertTrue(radio, radio.contains("value=\"2\"   alt=\"B\"  >&nbsp;B</td>"));
    }

    @Test
    public void changeSortTurnsTheOrder() {
        // An existing ORDER BY and its DESC are dropped and the new column sorted the other way,
        // ASC; with no ORDER BY it sorts DESC.
        assertEquals("select * from t   order by  b  ASC", Tools.changeSort("select * from t order by a desc", "b"));
        assertEquals("select * from t  order by  b  DESC", Tools.changeSort("select * from t", "b"));
        // A table name containing order is not taken for an ORDER BY clause.
        assertEquals("select * from orders  order by  b  DESC", Tools.changeSort("select * from orders", "b"));
    }

    @Test
    public void allDatesFromFirstToLast() {
        // The range includes both ends and crosses the leap day; months and days lose their
        // leading zeros.
        assertArrayEquals(new String[] {"2024-2-27", "2024-2-28", "2024-2-29", "2024-3-1"},
                Tools.getStringAllDate("2024-02-27", "2024-03-01", "YYYY-MM-DD"));
        // The MM-DD format drops the year, and the range crosses into the next year.
        assertArrayEquals(new String[] {"12-31", "1-1"}, Tools.getStringAllDate("2023-12-31", "2024-01-01", "MM-DD"));
    }
}
