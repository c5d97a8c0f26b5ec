/*
 * Scratch checks of string and Properties behaviour; main runs only processYinHao, which doubles
 * each single quote with replace.
 */
package com.prilabex.cc.test;

import java.util.Properties;

public class Test
{
    /**
     * Copies the text before each match plus the replacement, then resumes searching after the
     * match, so matches never overlap; e.g. replace("a'b", "'", "''") gives "a''b".
     */
    public static String replace(String source, String target, String replacement)
    {
        if (source == null)
        {
            return null;
        }
        StringBuffer result = new StringBuffer("");
        int targetLength = target.length();
        int sourceLength = source.length();
        int start = 0;
        int indexOf;
        while ((indexOf = source.indexOf(target, start)) >= 0)
        {
            result.append(source.substring(start, indexOf));
            result.append(replacement);
            start = indexOf + targetLength;
        }
        // Appends whatever follows the last match.
        if (start < sourceLength)
        {
            result.append(source.substring(start, sourceLength));
        }
        return result.toString();
    }

    public void testPropertyNull()
    {
        Properties pro = new Properties();
        // Properties is a Hashtable, so a null value makes setProperty throw NullPointerException.
        pro.setProperty("asd", null);
        System.out.println("asd = " + pro.getProperty("asd"));
    }

    public void subStringIndexOfString(String sourceStr, String subString)
    {
        // split treats subString as a regular expression and drops trailing empty strings from the
        // count.
        String[] ss = sourceStr.split(subString);
        System.out.println("ss" + ss.length);
    }

    public void processYinHao()
    {
        String ss = "asfasdfasf'asdfasdf'sadsfasds'asdf'asdsf'asdf'";
        System.out.println("" + replace(ss, "'", "''"));
    }

    public static void main(String[] args)
    {
        Test tt = new Test();
        tt.processYinHao();
    }
}
