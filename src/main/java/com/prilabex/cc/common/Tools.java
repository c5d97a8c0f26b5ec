/*
 * Static helpers for a servlet web application. They handle null-safe string cleanup, literal
 * replace and split, re-decoding of text between charsets, and number and date conversion. They
 * also build HTML select, checkbox and radio markup from a Hashtable, or from a Vector holding a
 * key vector and a parallel value vector. Many helpers chain through replace and ConvNull, so
 * changing those two changes trimming and apostrophe handling across the class. The only shared
 * state is the debug switch, fixed once at class load from the properties InitParaServlet holds at
 * that moment, so those must be loaded before Tools is first used. isProtectedPage normalizes a
 * requested page path and reports whether it lands under WEB-INF or META-INF.
 */
package com.prilabex.cc.common;

import com.prilabex.cc.servlet.InitParaServlet;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

public class Tools
{
    /**
     * Captured once when the class initializes; a later reassignment of InitParaServlet.prop is
     * not seen here.
     */
    private static Properties pro_config = InitParaServlet.prop;
    /**
     * With no configuration loaded the value falls back to the text output, which the static block
     * treats as debug on; otherwise the message.debug property decides.
     */
    private static String output = pro_config != null ? pro_config.getProperty("message.debug") : "output";
    /**
     * Overwritten by the static block below; it ends up true only when the debug setting equals
     * output ignoring case, and it gates the printing in debug.
     */
    public static boolean bDebug = true;

    /**
     * One-letter lowercase strings a through z in alphabet order, so index 0 is a and index 25 is
     * z.
     */
    public static final String[] lowerCharArry =
    {
        "a","b","c","d","e","f","g","h","i","j","k","l","m","n",
        "o","p","q","r","s","t","u","v","w","x","y","z"
    };

    /**
     * One-letter uppercase strings A through Z in alphabet order, matching lowerCharArry index for
     * index.
     */
    public static final String[] UpperCharArry =
    {
        "A","B","C","D","E","F","G","H","I","J","K","L","M","N",
        "O","P","Q","R","S","T","U","V","W","X","Y","Z"
    };

    static
    {
        // Runs after the field initializers above because static initializers execute in textual
        // order, so output is already set here.
        bDebug = (output.equalsIgnoreCase("output"));
    }

    private String ErrorMsg = "=======Exception :com.prilabex.cc.common.Tools.";

    /**
     * 将空指针转为空串，否则去除首尾空格并把单引号替换为‘
     *
     * @param value
     * @return
     */
    public static String ConvNull(String value)
    {
        // Null becomes an empty string; any other value is trimmed and every ASCII apostrophe
        // becomes U+2018, so " O'Neil " yields O‘Neil.
        if (value == null) return new String("");
        return replace(value.trim(), "'", "\u2018");
    }

    /**
     * Same cleanup applied to the toString of any object, so the number 12 becomes the text 12.
     */
    public static String ConvNull(Object value)
    {
        if (value == null) return new String("");
        return replace(value.toString().trim(), "'", "\u2018");
    }

    /**
     * 为空指针时返回默认值，否则返回去除首尾空格的字串
     *
     * @param value ,defaultValue
     * @return
     */
    public static String ConvNull(String value, String defaultValue)
    {
        // Unlike the one-argument form, no apostrophe replacement happens here, and a blank
        // non-null input returns empty text rather than defaultValue.
        if (value == null) return defaultValue;
        return value.trim();
    }

    public static String[] ConvNull(String[] saSrc)
    {
        // A null or zero-length array returns null rather than an empty array; otherwise each
        // element is cleaned by ConvNull(String), so null elements become empty strings.
        String[] saDest = null;

        if (saSrc != null && saSrc.length > 0)
        {
            saDest = new String[saSrc.length];
            for (int i = 0; i < saSrc.length; i++)
            {
                saDest[i] = ConvNull(saSrc[i]);
            }
        }
        return saDest;
    }

    /**
     * 计算子串在父串中出现的次数
     *
     * @param sParentStr     母串
     * @param sSubStr        子串
     * @return       出现的个数
     */
    public static int CountOfSubStringIndexOfOtherString(String sParentStr, String sSubStr)
    {
        int iCount = 0;
        String[] saStr = null;

        if (sParentStr != null && sParentStr.length() > 0)
        {
            // Pattern.quote makes the substring literal, and limit -1 keeps trailing empty pieces,
            // so occurrences equal pieces minus one: "a,b," with "," splits into a, b and an empty
            // piece, giving 2.
            saStr = sParentStr.split(Pattern.quote(sSubStr), -1);
        }

        // A null or empty parent string leaves saStr null and yields 0.
        if (saStr == null)
            iCount = 0;
        else
            iCount = saStr.length - 1;

        return iCount;
    }

    //在字符串中加入特定的字符
    public static String substr(String str, int len, String delim)
    {
        String tmp = "";
        try
        {
            // A cleaned string shorter than len is returned unchanged; otherwise delim is inserted
            // at index len, so substr("abcdef", 3, "-") gives abc-def and a string exactly len
            // long gets delim appended at its end.
            if (ConvNull(str).length() < len)
                tmp = ConvNull(str);
            else
            {
                tmp = ConvNull(str).substring(0, len);
                tmp += delim;
                tmp += ConvNull(str).substring(len);
            }
        }
        catch (Exception e)
        {
            // A negative len makes substring throw; the error is printed and the empty string is
            // returned.
            System.out.println("substr err:" + e);
        }
        return tmp;
    }

    /**
     * 对字符串进行必要的转码,使数据库中提取的数据能在页面正确显示
     *
     * @param str      要转码的字符串
     * @param encoding 数据库中的编码方式
     * @return 已经转码的字符串
     * @throws: Exception
     */
    public static String toLocalEncoding(String str, String encoding) throws Exception
    {
        // A null encoding short-circuits to empty text even when str is non-null, and an empty
        // encoding defaults to GB2312.
        if (encoding == null) return new String("");
        if (encoding.equals("")) encoding = "GB2312";
        if (str == null)
        {
            return new String("");
        }

        // Turns each char back into one byte via ISO-8859-1 and re-reads those bytes in the given
        // charset; an unknown encoding name throws UnsupportedEncodingException to the caller.
        return new String(str.getBytes("ISO8859_1"), encoding);
    }

    public static String substring(String str, int beg_index, int end_index)
    {
        String tmp = null;
        try
        {
            // Indexes count bytes in the platform default charset, not chars; end is clamped to
            // the byte length and begin to end, so substring("abc", 1, 10) returns bc and a begin
            // past the end yields an empty string.
            byte[] bTemp = str.getBytes();
            int bindex = beg_index;
            int eindex = end_index;
            if (bTemp.length < eindex) eindex = bTemp.length;
            if (bindex > eindex) bindex = eindex;
            byte[] b = new byte[eindex - bindex];
            System.arraycopy(bTemp, bindex, b, 0, b.length);
            tmp = new String(b);
        }
        catch (Exception e)
        {
            // A null str or a negative begin index makes a call above throw; the exception is
            // printed and null is returned.
            System.out.println(e);
        }
        return tmp;
    }

    /**
     * 将一个字符串的特定字符替换为另一个字符串
     *
     * @param text: 要转化的字符串
     * @param repl: 被替换字符串
     * @param with: 替换后的字符串
     * @return 转化后的字符串
     */
    public static String replace(String text, String repl, String with)
    {
        if (text == null)
        {
            return null;
        }

        // Literal, left-to-right, non-overlapping replacement with no regex: after each match the
        // scan resumes just past it, so replace("aaa", "aa", "b") gives ba. A null text returns
        // null, which lets toHtml pass null through.
        StringBuffer buffer = new StringBuffer("");
        int start = 0, end = 0;
        int length = repl.length();
        int tlength = text.length();
        while ((end = text.indexOf(repl, start)) >= 0)
        {
            buffer.append(text.substring(start, end)).append(with);
            start = end + length;
        }
        // Appends what follows the last match; when the text ends with repl, start equals tlength
        // and nothing more is added.
        if (start < tlength)
        {
            buffer.append(text.substring(start, tlength));
        }
        return buffer.toString();
    }

    /**
     * split 字符串,自动计算长度
     *
     * @param str
     * @param delimiter
     * @return 返回数组
     */
    public static String[] split(String str, String delimiter)
    {
        String[] value = null, newvalue = null;
        int total = 0, position = 0, i = 0;
        // Two passes over str: the first counts delimiters to size the array, the second fills it,
        // so both loops must advance i the same way. Empty pieces are kept, leading and trailing
        // ones included.
        int len = delimiter.length();
        if ((str.compareTo("")) != 0)
        {
            if (str.indexOf(delimiter) != -1)
            {
                i = str.indexOf(delimiter);
                total = 1;
                while ((str.indexOf(delimiter, i + len)) != -1)
                {
                    i = str.indexOf(delimiter, i + len);
                    total = total + 1;
                }
                // Pieces are delimiters plus one: "a,,b," has three commas and so four pieces a,
                // empty, b, empty.
                total = total + 1;
            }
            else total = 1;
        }
        else total = 0;

        i = 0;

        position = 0;
        // An empty str gives total 0, so an empty array rather than null is returned; a null str
        // or delimiter throws NullPointerException at its first use.
        value = new String[total];

        if ((str.compareTo("")) != 0)
        {
            if (str.indexOf(delimiter) != -1)
            {
                i = str.indexOf(delimiter);
                value[0] = str.substring(0, i);
                position = 1;
                while ((str.indexOf(delimiter, i + len)) != -1)
                {
                    value[position] = str.substring(i + len, str.indexOf(delimiter, i + len));
                    i = str.indexOf(delimiter, i + len);
                    position = position + 1;
                }
                // The last piece runs from just past the final delimiter to the end, and is empty
                // when str ends with the delimiter.
                value[position] = str.substring(i + len, str.length());
            }
            else
            {
                value[0] = str.substring(0, str.length());
            }
        }
        return value;
    }

    /**
     * 将Long型的时间转成 String型的时间,按yyyy-MM-dd的格式
     *
     * @param dateLong
     * @return 时间
     * @throws Exception
     */
    public static String getDateString(long dateLong) throws Exception
    {
        // Formats in the JVM default time zone, so the same instant can print as different days on
        // servers in different zones.
        String format = "yyyy-MM-dd";
        return (new SimpleDateFormat(format)).format(new Date(dateLong));
    }

    /**
     * 将一个int类型对象转成一个String类型对象
     *
     * @param int value
     * @return String value
     */
    public static String IntToString(int i)
    {
        String strInt = new String("");
        try
        {
            strInt = String.valueOf(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return new String("");
        }
        return strInt;
    }

    /**
     * 将一个String类型对象转成一个int类型对象
     *
     * @param String value
     * @return int value
     */
    public static int StringToInt(String str)
    {
        try
        {
            // Null maps to -1 and empty text to 0; text with spaces, such as " 12", or a value
            // beyond int range also returns -1 after printing the stack trace, so -1 cannot tell
            // bad input from a real -1.
            if (str == null) return -1;
            else if (str.equals("")) return 0;
            else return Integer.parseInt(str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 将一long转换成String并返回
     *
     * @param longvalue: 传入的long
     * @return 转换后的String
     */
    public static String LongToString(long longvalue)
    {
        return new Long(longvalue).toString();
    }

    /**
     * @param doublevalue: 要转换的double型数,
     * @param n:           n为要取的小数位数
     * @return 转化后的String
     */
    public static String DoubleToString(double doublevalue, int n)
    {
        // Truncates rather than rounds by cutting the plain decimal text n digits after the point:
        // 3.14159 with n=2 gives 3.14, and 2.999 gives 2.99. It does not pad, so 5.0 with n=2
        // stays 5.0, and n=0 keeps the point, giving 3. for 3.14159.
        String a = BigDecimal.valueOf(doublevalue).toPlainString();
        // toPlainString drops the point for values such as 1.0E20 whose scale is negative; adding
        // .0 keeps the indexOf arithmetic below valid.
        if (a.indexOf(".") < 0) a += ".0";
        if (a.indexOf(".") + n + 1 <= a.length())
            return a.substring(0, a.indexOf(".") + n + 1);
        else
            return a;
    }

    /**
     * 将一个文本，转化为一个可以在HTML中显示的文本
     * 过滤成html页面显示
     *
     * @param text    要转化的字符串
     * @return 转化后的字符串
     */
    public static String toHtml(String text)
    {
        // Ampersands must be escaped first; escaping them later would turn the & of each entity
        // inserted below into &amp;.
        text = replace(text, "&", "&amp;");
        text = replace(text, "<", "&lt;");
        text = replace(text, ">", "&gt;");
        text = replace(text, "\t", "    ");
        // CRLF is reduced to LF before LF becomes <br>, so no stray carriage return remains beside
        // the tag.
        text = replace(text, "\r\n", "\n");
        text = replace(text, "\n", "<br>");
        // Runs after tabs become four spaces, so each tab ends up as four &nbsp; entities; the
        // tags and entities added earlier contain no spaces and stay intact.
        text = replace(text, " ", "&nbsp;");
        text = replace(text, "'", "&#39;");
        text = replace(text, "\\", "&#92;");
        return text;
    }

    /**
     * 生成一个SELECT HTML
     *
     * @param table      键为option的值，值为显示的文字
     * @param selectName select的名称
     * @return 生成的select字串
     */
    public static String getSelectHtmlByHashtable(Hashtable table, String selectName)
    {
        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;
        // Option order follows Hashtable.keys(), which is neither insertion nor sorted order; keys
        // and values must be Strings or the cast throws ClassCastException.
        Enumeration enu = table.keys();
        while (enu.hasMoreElements())
        {
            key = (String) enu.nextElement();
            value = (String) table.get(key);
            selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * Same as the two-argument builder, but each label shows its key in parentheses, so key 01
     * with value North is rendered as North(01).
     */
    public static String getSelectHtmlByHashtable2(Hashtable table, String selectName)
    {
        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;
        Enumeration enu = table.keys();
        while (enu.hasMoreElements())
        {
            key = (String) enu.nextElement();
            value = (String) table.get(key);
            value += "(" + key + ")";

            selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * 生成一个SELECT HTML
     *
     * @param hashtable
     * @param selectName
     * @param selectKey
     * @return
     */
    public static String getSelectHtmlByHashtable(Hashtable table, String selectName, String selectKey)
    {
        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;
        Enumeration enu = table.keys();
        while (enu.hasMoreElements())
        {
            key = (String) enu.nextElement();
            value = (String) table.get(key);
            // Selection uses case-sensitive equals on the key; a null or absent selectKey leaves
            // no option marked selected.
            if (key.equals(selectKey))
            {
                selectHtml += "<option selected value=\"" + key + "\">" + value + "</option>\n";
            }
            else
            {
                selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";
            }
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * Combines the key-in-parentheses label of getSelectHtmlByHashtable2 with the selectKey
     * marking.
     */
    public static String getSelectHtmlByHashtable2(Hashtable table, String selectName, String selectKey)
    {
        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;
        Enumeration enu = table.keys();
        while (enu.hasMoreElements())
        {
            key = (String) enu.nextElement();
            value = (String) table.get(key);
            value += "(" + key + ")";

            if (key.equals(selectKey))
            {
                selectHtml += "<option selected value=\"" + key + "\">" + value + "</option>\n";
            }
            else
            {
                selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";

            }
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * 生成一个SELECT HTML
     *
     * @param table 包含两个向量的向量，第一个为KEY，第二个为显示的文字
     * @param selectName
     * @param selectKey
     * @return
     */
    public static String getSelectHtmlByVector(Vector table, String selectName, String selectKey)
    {
        String selectValue = "";
        // table must hold exactly two elements, a key Vector then a value Vector at least as long,
        // matched by index; any other shape, or an empty key list, yields an empty string with no
        // select tag at all.
        if (table == null || table.size() != 2) return selectValue;
        Vector keys = (Vector) table.get(0);
        Vector values = (Vector) table.get(1);
        if (keys == null || keys.size() <= 0) return selectValue;

        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;

        for (int i = 0; i < keys.size(); i++)
        {
            key = (String) keys.get(i);
            // A value list shorter than the key list makes get throw
            // ArrayIndexOutOfBoundsException.
            value = (String) values.get(i);
            if (key.equals(selectKey))
            {
                selectHtml += "<option selected value=\"" + key + "\">" + value + "</option>\n";
            }
            else
            {
                selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";
            }
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * Vector form of the key-in-parentheses builder; unlike the Hashtable forms, options come out
     * in the vectors' index order.
     */
    public static String getSelectHtmlByVector2(Vector table, String selectName, String selectKey)
    {
        String selectValue = "";
        if (table == null || table.size() != 2) return selectValue;
        Vector keys = (Vector) table.get(0);
        Vector values = (Vector) table.get(1);
        if (keys == null || keys.size() <= 0) return selectValue;

        String selectHtml = "<select name=\"" + selectName + "\">\n";
        String key = null;
        String value = null;

        for (int i = 0; i < keys.size(); i++)
        {
            key = (String) keys.get(i);
            value = (String) values.get(i);
            value += "(" + key + ")";

            if (key.equals(selectKey))
            {
                selectHtml += "<option selected value=\"" + key + "\">" + value + "</option>\n";
            }
            else
            {
                selectHtml += "<option value=\"" + key + "\">" + value + "</option>\n";
            }
        }
        selectHtml += "</select>\n";
        return selectHtml;
    }

    /**
     * 获取sheckbox html
     *
     * @param hashtable
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @return
     */
    public static String getCheckBoxHtmlByHashtable(Hashtable table,
                                                    String name, String valuePrefix, int columns)
    {
        String checkboxHtml = "";
        checkboxHtml +=
                "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                        "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

        String key = null;
        String value = null;
        int iRecordCount = 0;
        Enumeration enu = table.keys();

        // Items go into a table row by row: a <tr> opens when iColumns is 0 and closes once it
        // reaches columns. With 10 items and 3 columns the rows hold 3, 3, 3 and 1 cells. columns
        // must be at least 1, since the final modulo divides by it.
        int iColumns = 0;

        while (enu.hasMoreElements())
        {
            iRecordCount++;

            key = (String) enu.nextElement();
            value = (String) table.get(key);

            if (iColumns == 0)
                checkboxHtml += "    <tr>\n";

            // The submitted value is valuePrefix followed by the key, so prefix c_ and key 7
            // submit c_7; the label text is also copied into alt.
            checkboxHtml += "        <td nowrap align=\"left\" ><input type=\"checkbox\" name=\""
                    + name + "\"  "
                    + " value=\"" + valuePrefix + key + "\" "
                    + "  alt=\"" + value + "\"> "
                    + "&nbsp;" + value
                    + "</td>\n";

            iColumns++;
            if (iColumns == columns)
            {
                checkboxHtml += "    </tr>\n";
                iColumns = 0;
            }

        }

        // Closes a partly filled last row; skipped when the count is an exact multiple of columns,
        // an empty table included, because that row was already closed in the loop or never
        // opened.
        if ((iRecordCount % columns) != 0)
            checkboxHtml += "    </tr>\n";
        checkboxHtml += "  </table>\n";

        return checkboxHtml;

    }

    /**
     * 获取sheckbox html  带有默认选中的条目
     *
     * @param hashtable
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @param checkedKey    选中的键
     * @return
     */
    public static String getCheckBoxHtmlByHashtable(Hashtable table,
                                                    String name, String valuePrefix, int columns, String checkedKey)
    {
        String checkboxHtml = "";
        checkboxHtml +=
                "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                        "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

        String key = null;
        String value = null;
        int iRecordCount = 0;
        Enumeration enu = table.keys();

        int iColumns = 0;

        while (enu.hasMoreElements())
        {
            iRecordCount++;

            key = (String) enu.nextElement();
            value = (String) table.get(key);

            if (iColumns == 0)
                checkboxHtml += "    <tr>\n";

            checkboxHtml += "        <td nowrap align=\"left\" ><input type=\"checkbox\" name=\""
                    + name + "\"  "
                    + " value=\"" + valuePrefix + key + "\" "
                    + "  alt=\"" + value + "\"";
            // Matching ignores case, so key ab is checked for checkedKey AB; checkedKey must be
            // non-null because equalsIgnoreCase is called on it.
            if (checkedKey.equalsIgnoreCase(key))
            {
                checkboxHtml += "   checked>" +
                        " &nbsp;" + value
                        + "</td>\n";
            }
            else checkboxHtml += "> " +
                    "&nbsp;" + value
                    + "</td>\n";


            iColumns++;
            if (iColumns == columns)
            {
                checkboxHtml += "    </tr>\n";
                iColumns = 0;
            }

        }

        if ((iRecordCount % columns) != 0)
            checkboxHtml += "    </tr>\n";
        checkboxHtml += "  </table>\n";

        return checkboxHtml;

    }

    /**
     * 获取sheckbox html
     *
     * @param vector
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @param checkedKey    选中的键
     * @return
     */
    public static String getCheckBoxHtmlByVector(Vector table,
                                                 String name, String valuePrefix, int columns, String checkedKey)
    {
        String checkboxHtml = "";
        int iColumns = 0;
        int iRecordCount = 0;

        // A table that is not a two-element Vector returns an empty string, while an empty key
        // list returns an empty table element.
        if (table != null && table.size() == 2)
        {
            checkboxHtml +=
                    "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                            "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

            Vector keys = (Vector) table.get(0);
            Vector values = (Vector) table.get(1);
            // Returns early with only the table tags, so no rows are emitted.
            if (keys == null || keys.size() <= 0) return checkboxHtml + "  </table>\n";
            String key;
            String value;

            for (int i = 0; i < keys.size(); i++)
            {
                key = (String) keys.get(i);
                value = (String) values.get(i);
                iRecordCount++;
                if (iColumns == 0)
                    checkboxHtml += "    <tr>\n";

                checkboxHtml += "        <td nowrap align=\"left\" ><input type=\"checkbox\" name=\""
                        + name + "\"  "
                        + " value=\"" + valuePrefix + key + "\" "
                        + "  alt=\"" + value + "\"";
                // Same case-insensitive match as the Hashtable form; a null checkedKey throws
                // NullPointerException here.
                if (checkedKey.equalsIgnoreCase(key))
                {
                    checkboxHtml += "   checked>" +
                            " &nbsp;" + value
                            + "</td>\n";
                }
                else checkboxHtml += "> " +
                        "&nbsp;" + value
                        + "</td>\n";


                iColumns++;
                if (iColumns == columns)
                {
                    checkboxHtml += "    </tr>\n";
                    iColumns = 0;
                }

            }

            if ((iRecordCount % columns) != 0)
                checkboxHtml += "    </tr>\n";
            checkboxHtml += "  </table>\n";

        }

        return checkboxHtml;

    }


    /**
     * 获取radio html
     *
     * @param hashtable
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @return
     */
    public static String getRadioHtmlByHashtable(Hashtable table,
                                                 String name, String valuePrefix, int columns)
    {
        String radioHtml = "";
        radioHtml +=
                "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                        "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

        String key = null;
        String value = null;
        int iRecordCount = 0;
        Enumeration enu = table.keys();

        int iColumns = 0;

        while (enu.hasMoreElements())
        {
            iRecordCount++;

            key = (String) enu.nextElement();
            value = (String) table.get(key);

            if (iColumns == 0)
                radioHtml += "    <tr>\n";

            // Same grid as the checkbox builder, but every input shares name as one radio group,
            // so the browser lets only one be chosen.
            radioHtml += "        <td nowrap align=\"left\" ><input type=\"radio\" name=\""
                    + name + "\"  "
                    + " value=\"" + valuePrefix + key + "\" "
                    + "  alt=\"" + value + "\"> "
                    + "&nbsp;" + value
                    + "</td>\n";

            iColumns++;
            if (iColumns == columns)
            {
                radioHtml += "    </tr>\n";
                iColumns = 0;
            }

        }

        if ((iRecordCount % columns) != 0)
            radioHtml += "    </tr>\n";
        radioHtml += "  </table>\n";

        return radioHtml;

    }

    /**
     * 获取radio html
     *
     * @param hashtable
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @param checkedkey    the item will be checked
     * @return
     */
    public static String getRadioHtmlByHashtable(Hashtable table,
                                                 String name, String valuePrefix, int columns, String checkedkey)
    {
        String radioHtml = "";
        radioHtml +=
                "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                        "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

        String key = null;
        String value = null;
        int iRecordCount = 0;
        Enumeration enu = table.keys();

        int iColumns = 0;

        while (enu.hasMoreElements())
        {
            iRecordCount++;

            key = (String) enu.nextElement();
            value = (String) table.get(key);

            if (iColumns == 0)
                radioHtml += "    <tr>\n";

            radioHtml += "        <td nowrap align=\"left\" ><input type=\"radio\" name=\""
                    + name + "\"  "
                    + " value=\"" + valuePrefix + key + "\" "
                    + "  alt=\"" + value + "\"  ";
            // Unlike the checkbox builders, matching here is case-sensitive and called on key, so
            // a null checkedkey simply checks nothing.
            if (key.equals(checkedkey)) radioHtml += "  checked>&nbsp;" + value + "</td>\n";
            else radioHtml += ">&nbsp;" + value + "</td>\n";
            iColumns++;
            if (iColumns == columns)
            {
                radioHtml += "    </tr>\n";
                iColumns = 0;
            }

        }

        if ((iRecordCount % columns) != 0)
            radioHtml += "    </tr>\n";
        radioHtml += "  </table>\n";

        return radioHtml;

    }

    /**
     * 获取radio html
     *
     * @param vector          此vector为一中包含两个向量的向量
     * @param name          set name value
     * @param valuePrefix   set value prefix
     * @param columns
     * @param checkedkey    the item will be checked
     * @return
     */
    public static String getRadioHtmlByVector(Vector table,
                                              String name, String valuePrefix, int columns, String checkedkey)
    {
        String radioHtml = "";
        int iColumns = 0;
        int iRecordCount = 0;

        // As in getCheckBoxHtmlByVector, a malformed table gives an empty string and an empty key
        // list gives an empty table element.
        if (table != null && table.size() == 2)
        {
            radioHtml +=
                    "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" " +
                            "style=\"border-collapse: collapse\" bordercolor=\"#111111\">\n";

            Vector keys = (Vector) table.get(0);
            Vector values = (Vector) table.get(1);
            if (keys == null || keys.size() <= 0) return radioHtml + "  </table>\n";
            String key;
            String value;

            for (int i = 0; i < keys.size(); i++)
            {
                key = (String) keys.get(i);
                value = (String) values.get(i);
                iRecordCount++;

                if (iColumns == 0)
                    radioHtml += "    <tr>\n";

                radioHtml += "        <td nowrap align=\"left\" ><input type=\"radio\" name=\""
                        + name + "\"  "
                        + " value=\"" + valuePrefix + key + "\" "
                        + "  alt=\"" + value + "\"  ";
                if (key.equals(checkedkey)) radioHtml += " checked>&nbsp;" + value + "</td>\n";
                else radioHtml += ">&nbsp;" + value + "</td>\n";
                iColumns++;
                if (iColumns == columns)
                {
                    radioHtml += "    </tr>\n";
                    iColumns = 0;
                }

            }

            if ((iRecordCount % columns) != 0)
                radioHtml += "    </tr>\n";
            radioHtml += "  </table>\n";

        }

        return radioHtml;

    }


    /**
     * 对字符串作非空转换，如果为空指针转为"&nbsp;"
     *
     * @param value ---表示字符型变量
     * @return
     */
    public static String ConvNullToHtml(String value)
    {
        // Whitespace-only text also becomes &nbsp;; other text is trimmed but, unlike ConvNull,
        // its apostrophes are left as they are.
        if (value == null || value.trim().length() == 0) return "&nbsp;";
        else
            return value.trim();
    }

    // 除第一个字符外其余字符须全为数字
    public static boolean isInt(String str)
    {
        // The check at index 0 is skipped, so any first character passes: -12, +5 and x12 all
        // return true. Null, empty or blank input returns true because the loop never runs. mid is
        // 1-based, so mid(value, i + 1, 1) is the char at index i.
        String value = Tools.ConvNull(str);
        String checkOK = "0123456789";
        boolean allValid = true;
        int i = 0;

        for (i = 0; i < value.length(); i++)
        {
            if ((checkOK.indexOf(Tools.mid(value, i + 1, 1)) < 0) && (i != 0))
            {
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * 字符串截取函数
     *
     * @param basestr：基准串
     * @param startindex：开始截取位置
     * @param len：截取字符串的长度
     * @return 返回截取的字符串
     */
    public static String mid(String basestr, int startindex, int len)
    {
        // ConvNull trims the base first. startindex is 1-based; values below 1 start at the first
        // char, and len is cut back to stop at the end, so mid("abcdef", 2, 3) gives bcd and
        // mid("abcdef", 5, 10) gives ef.
        String oristr = ConvNull(String.valueOf(basestr));
        startindex = startindex - 1;
        if (startindex < 0)
            startindex = 0;
        if (len + startindex > oristr.length())
            len = oristr.length() - startindex;
        String retstr = oristr.substring(startindex, startindex + len);
        return retstr;
    }


    /**
     * 返回特定格式的日期(基准格式"yyyy-MM-dd",通过 SimpleDateFormat指定)对应的的long值,如果为null返回-1 转换为long,为了方便数据库存日期型的字段
     *
     * @param dateString
     * @return 长整型
     */
    public static long getDateLong(String dateString) throws Exception
    {
        long lon = -1;
        if (dateString == null || dateString.equals("")) return lon;
        else
        {
            // Parses year-month-day in the default time zone, giving that day's midnight in epoch
            // milliseconds. Parsing stops at the first unmatched char; text that does not parse at
            // all makes parse return null, so getTime throws NullPointerException.
            String format = "yyyy-MM-dd";
            return (new SimpleDateFormat(format)).parse(dateString, new ParsePosition(0)).getTime();
        }
    }

    /**
     * 得到系统当时的时间,可根据特定格式的字符串得到相应格式的日期
     *
     * @param format
     * @return 将系统日期转换为指定特定的格式的日期字符串
     * @throws Exception
     */
    public static String getDateTime(String format) throws Exception
    {
        String fm = "yyyyMMddHHmmss";
        // A null or empty format falls back to yyyyMMddHHmmss, a 14-digit timestamp; an invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException.
        if (format == null || format.equals("") || format.length() == 0) format = fm;
        return (new SimpleDateFormat(format)).format(Calendar.getInstance().getTime());
    }

    /**
     * 将当前的系统时间转为以毫秒为单位的数字字符串
     *
     * @return
     */
    public static String getTimerDub()
    {
        return new Long(System.currentTimeMillis()).toString();
    }

    /**
     * Description：取一段时间内的所有时间 String[]
     */
    public static String[] getStringAllDate(String from, String to, String format)
    {
        //格式  format 如下：
        // 返回格式：(yyyy:年   MM:月   dd:日)
        //“YYYY-MM-DD  返回  yyyy-MM-dd”
        //“YYYY-MM-DD HH:MM:SS  返回  yyyy-MM-dd 00:00:00”
        //“MM-DD  返回  月 -  日”
        //其他		返回 ""
        String s[] = null;
        String[] year = null;
        String[] month = null;
        String[] day = null;

        try
        {
            long days = 1000 * 60 * 60 * 24L;            //   一天的毫秒数
            // An unparsable from or to throws inside getDateLong, and the catch below leaves s
            // null.
            long current = getDateLong(from);
            // Inclusive day count: from and to on the same day give 1, consecutive days give 2. If
            // to is exactly one day before from, count is 0 and an empty array comes back; any
            // earlier to makes count negative, allocation throws, and null is returned.
            int count = (int) ((getDateLong(to) + days - current) / days);
            s = new String[count];
            year = new String[count];
            month = new String[count];
            day = new String[count];
            Calendar calendar = new GregorianCalendar();

            Vector v = new Vector();

            for (int i = 0; i < count; i++)
            {
                // Each date is from's midnight plus a whole number of 24-hour steps.
                v.addElement(new Date(current + i * days));
            }

            for (int i = 0; i < count; i++)
            {
                calendar.setTime((Date) v.elementAt(i));
                year[i] = String.valueOf(calendar.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, hence the +1; no field is zero-padded, so month 3
                // day 9 appears as 3-9.
                month[i] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                day[i] = String.valueOf(calendar.get(Calendar.DATE));
            }

            // Format names are matched exactly after trimming and are case-sensitive; any other
            // value fills the array with empty strings. The HH:MM:SS form always appends a
            // midnight time.
            if (format.trim().equals("YYYY-MM-DD"))
            {
                for (int i = 0; i < count; i++) s[i] = year[i] + "-" + month[i] + "-" + day[i];
            }
            else if (format.trim().equals("YYYY-MM-DD HH:MM:SS"))
            {
                for (int i = 0; i < count; i++) s[i] = year[i] + "-" + month[i] + "-" + day[i] + " 00:00:00";
            }
            else if (format.trim().equals("MM-DD"))
            {
                for (int i = 0; i < count; i++) s[i] = month[i] + "-" + day[i];
            }
            else if (format.trim().equals("YYYY"))
            {
                for (int i = 0; i < count; i++) s[i] = year[i];
            }
            else if (format.trim().equals("MM"))
            {
                for (int i = 0; i < count; i++) s[i] = month[i];
            }
            else if (format.trim().equals("DD"))
            {
                for (int i = 0; i < count; i++) s[i] = day[i];
            }
            else
            {
                for (int i = 0; i < count; i++) s[i] = "";
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Description：为了让字符窜在前台JSP页面正常的显示
     */
    public static String format(String sStr)
    {
        String temp_p = null;
        try
        {
            // Null input comes back from toLocalEncoding as empty text; other text is re-decoded
            // as GBK, then trimmed, with apostrophes turned into U+2018 by ConvNull.
            temp_p = sStr;
            temp_p = toLocalEncoding(temp_p, "GBK");
            temp_p = ConvNull(temp_p);
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }

        return temp_p;
    }

    public static String[] format(String[] inputs)
    {
        String temp_p[] = null;

        // A null or empty array returns null; each element goes through format(String) on its own.
        if (inputs != null && inputs.length > 0)
        {
            temp_p = new String[inputs.length];
            for (int i = 0; i < inputs.length; i++)
            {
                temp_p[i] = format(inputs[i]);
            }
        }

        return temp_p;

    }

    /**
     * Description：将数组转换为String，通过分割符（逗号，空格等）
     */
    public static String arrayToString(String[] strArray, String tat)
    {
        String temp = null;

        // A null or empty array returns null. Each element is followed by tat, then one trailing
        // tat is cut off, so {"a","b"} with "," gives a,b. Null elements appear as the text null.
        if (strArray != null && strArray.length > 0)
        {
            temp = "";
            for (int i = 0; i < strArray.length; i++)
            {
                temp += strArray[i] + tat;
            }
            // 去掉末尾的分割符
            temp = temp.substring(0, temp.length() - String.valueOf(tat).length());
        }

        return temp;
    }

    /**
     * query string 改变排序
     */
    public static String changeSort(String theQueryString, String theUpDownString)
    {
        String tmpColumn = "";
        String tmpSort = "";
        String newString = "";
        int tmpIndex = 0;
        int orderIndex;
        String tmpDesc = theQueryString.toLowerCase();
        // Toggles direction: a query that, trimmed and lowercased, ends with " desc" gets ASC,
        // anything else gets DESC, including a query with no order clause.
        if (tmpDesc.trim().endsWith(" desc")) tmpIndex = 1;

        // Everything from the last order by onward is replaced by a clause ordering on
        // theUpDownString; the index comes from the lowercase copy and cuts the original. A match
        // at index 0 counts as absent. Query select * from t order by name desc with age becomes
        // select * from t followed by order by age ASC.
        if ((orderIndex = tmpDesc.lastIndexOf("order by ")) > 0)
            tmpColumn = theQueryString.substring(0, orderIndex) + "  order by  " + theUpDownString;
        else
            tmpColumn = theQueryString + "  order by  " + theUpDownString;

        if (tmpIndex != 0)
            tmpColumn += "  ASC";
        else
            tmpColumn += "  DESC";
        return tmpColumn;
    }

    /**
     * 每隔lenth长度加一个add串
     */
    public static String addHtmlEnter(String content, String add, int lenth)
    {
        String tempSt = "";
        if (content != null)
        {
            int len = content.length();

            // Emits len / lenth full blocks, each followed by add, then the remainder: abcdefg
            // with <br> and 3 gives abc<br>def<br>g, while abcdef gives abc<br>def<br>. lenth must
            // be positive, since zero makes the division throw ArithmeticException.
            for (int t = 0; t < len / lenth; t++)
            {
                tempSt += content.substring(0, lenth);
                tempSt += add;
                content = content.substring(lenth, content.length());
            }
        }
        else
            tempSt = new String("");

        if (content != null) tempSt += content;
        return tempSt;
    }

    /**
     * 页面路径是否在容器保护的WEB-INF、META-INF目录下：去掉查询串和路径参数、解码、规范化后判断，
     * 相对路径从根目录算起；无法解析的路径按受保护处理。Servlet只转发到客户端本可直接请求的页面。
     */
    public static boolean isProtectedPage(String page)
    {
        try
        {
            // The order matters. Query and fragment are cut at the first ? or #, then each
            // ;parameter is removed up to the next slash. Literal plus signs become %2B, which
            // URLDecoder would otherwise read as a space. Decoding comes after the ; removal, so
            // an encoded semicolon stays in the path.
            String path = URLDecoder.decode(page.split("[?#]")[0].replaceAll(";[^/]*", "").replace("+", "%2B"), "UTF-8");
            Path normalized = Paths.get("/", path).normalize();
            // The root alone, as from an empty page, has zero names and is not protected.
            String top = normalized.getNameCount() > 0 ? normalized.getName(0).toString() : "";
            return top.equalsIgnoreCase("WEB-INF") || top.equalsIgnoreCase("META-INF");
        }
        catch (Exception e)
        {
            // A null page, a malformed % escape, or a path the file system cannot represent all
            // end here and are reported as protected.
            return true;
        }
    }

    public static void debug(String str)
    {
        // bDebug is fixed at class load, so turning debug output on or off needs the configuration
        // in place before Tools loads.
        if (bDebug)
        {
            System.out.println("===============start=====================");
            System.out.println("Debug MSG:: " + str);
            System.out.println("=============== end =====================");
        }

    }

    public static void displayHashtable(Hashtable table)
    {
        String key = null;
        String value = null;
        // Keys and values must be Strings; each pair is printed through displayMsg in Hashtable
        // enumeration order.
        Enumeration enu = table.keys();
        while (enu.hasMoreElements())
        {
            key = (String) enu.nextElement();
            value = (String) table.get(key);
            displayMsg("key=" + key + " || value=" + value);
        }
    }

    public static void displayMsg(String str)
    {
        System.out.println(str);
    }

    public static String TransCode(String parm)
    {
        String myreturn = "";
        try
        {
            // Works like toLocalEncoding with GBK, but trims first, and both null input and any
            // failure yield empty text.
            if (parm == null) {parm = new String("");}
            myreturn = new String(parm.trim().getBytes("8859_1"), "GBK");
        }
        catch (Exception kk)
        {
            myreturn = "";
        }
        return myreturn;
    }

    public static void main(String[] args)
    {
        // Ten kk/vv pairs laid out in three columns give four rows, the last holding one cell.
        Hashtable tmp = new Hashtable();
        for (int i = 0; i < 10; i++)
            tmp.put("kk" + i, "vv" + i);
        Tools.displayMsg(Tools.getCheckBoxHtmlByHashtable(tmp, "aa", "", 3));
    }

}
