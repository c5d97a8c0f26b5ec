/*
 * Formats the current date and time, and digit-string dates, with either a chosen separator or
 * Chinese characters. Each getCurrent method builds a fresh GregorianCalendar, so the shared
 * calendar field holds only the latest reading. makeDate and makeDateChinese split a digit string
 * into year (all but the last four characters), month and day. The Chinese-character variants pass
 * each number through numToChinese, which spells a year digit by digit and a month or day in tens
 * form. stringManager serves only the numeric check.
 */
package com.prilabex.cc.common;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <p>Title: Utility of functions over Dates</p>
 * 日期处理类。
 */
public class DateManager {

  /**
   * Replaced on every getCurrentDate, getCurrentDateChinese and getCurrentTime call, using the
   * current time in the default time zone and locale.
   */
  private GregorianCalendar calendar = null;
  private StringManager stringManager = null;

  /**
   * 无参数的构造函数。
   */
  public DateManager() {
    calendar = new GregorianCalendar();
    stringManager = new StringManager();
  }

  /**
   * 获取当前日期。
   * 模块处理方式：
   * 1、如果delim为空或为"chinese"，则获取中文的日期格式如：2002年10月16日。
   * 2、否则用delim分割，如：2002-10-16。
   * @param delim. String. 日期分割符。
   * @return String. 日期格式。
   */
  public String getCurrentDate(String delim) {
    calendar = new GregorianCalendar();
    // Calendar.MONTH counts from 0, so October reads 9 and becomes 10.
    int month = calendar.get(Calendar.MONTH) + 1;
    String dat = "";
    
    // A null delim selects the Chinese style, as does "chinese" in any case, such as "ChinESE".
    // Any other string, even " ", is used verbatim as the separator. Fields are not zero-padded,
    // so 5 March 2002 with "-" gives "2002-3-5".
    if (delim == null) {
      delim = "chinese";
    }
    if (delim.equalsIgnoreCase("chinese")) {
      dat = new StringBuffer().append( calendar.get(Calendar.YEAR)).append("年").
                        append(month).append("月").
                        append(calendar.get(Calendar.DAY_OF_MONTH)).append("日").toString();
    }else{
      dat = new StringBuffer().append( calendar.get(Calendar.YEAR)).append(delim).
                        append(month).append(delim).
                        append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
    }
    return dat;
  }

  /**
   * 获取当前日期。
   * 
   * @return String. 中文的日期格式如：二○○二年十月十六日。
   */
  public String getCurrentDateChinese() {
    calendar = new GregorianCalendar();
    int month = calendar.get(Calendar.MONTH) + 1;
    String dat = "";
    
    // 16 October 2002 gives 二○○二年十月十六日.
    dat = new StringBuffer().append(numToChinese(true,Integer.toString(calendar.get(Calendar.YEAR)))).append("年").
                               append(numToChinese(false,Integer.toString(month))).append("月").
                               append(numToChinese(false,Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)))).append("日").toString();
    return dat;
  }

  /**
   * 获取当前时间。
   * 模块处理方式：
   * 1、如果delim为空或为"chinese"，则获取中文的时间格式如：12时8分17秒。
   * 2、否则用delim分割，如：12:8:17。
   * @param delim. 时间分割符。
   * @return 时间。
   */
  public String getCurrentTime(String delim) {
    calendar = new GregorianCalendar();
    String dat = "";
    
    if (delim == null) {
      delim = "chinese";
    }
    if (delim.equalsIgnoreCase("chinese")) {
      // HOUR_OF_DAY runs 0-23 without padding, so 12:08:17 gives "12时8分17秒", or "12:8:17" with
      // ":".
      dat = new StringBuffer().append(calendar.get(Calendar.HOUR_OF_DAY)).append("时").
                        append(calendar.get(Calendar.MINUTE)).append("分").
                        append(calendar.get(Calendar.SECOND)).append("秒").toString();
    }else{
      dat = new StringBuffer().append(calendar.get(Calendar.HOUR_OF_DAY)).append(delim).
                        append(calendar.get(Calendar.MINUTE)).append(delim).
                        append(calendar.get(Calendar.SECOND)).toString();
    }
    return dat;
  }

  /**
   * 数字装化为中文。
   * 模块处理方式：1、年，每位数字都变化为中文字。
   *           2、月，日，两位数字要分别解释，如：11-->[十一]，15-->[十五]，01-->[一]，10-->[十]
   *           3、中文的数字，由0~9构成。
   * @param isYear, 如果输入参数是年，则为true，否则为false。
   * @param strDate. String. 需要设置的日期字符串。
   * @return String. 日期。
   */
  private String numToChinese(boolean isYear,String strDate) {
    String rs = new String();
    // The parseInt round trip drops leading zeros, so "01" becomes "1". A non-digit string throws
    // NumberFormatException.
    strDate = Integer.toString(Integer.parseInt(strDate));
    // Rewrites a two-digit month or day so that the loop below, where '0' means 十, reads it in
    // tens form. "10" becomes "0" (十), "15" becomes "05" (十五), and "22" becomes "202" (二十二). "30"
    // is left as is and reads 三十. Single digits such as "5" pass through unchanged as 五.
    if (!isYear && strDate.length()==2) {
      if (strDate.equals("10")) {
        strDate = "0";
      }else if (strDate.charAt(0)=='1') {
        strDate = "0".concat(strDate.substring(1));
      }else if (!strDate.endsWith("0")) {
        strDate = new StringBuffer().append(strDate.substring(0,1)).append("0").append(strDate.substring(1)).toString();
      }
    }
    // In a year each digit maps on its own, with 0 as ○, so "2003" gives 二○○三.
    if (isYear) { //如果输入参数是年，则返回一个rs.
      for (int i=0;i<strDate.length();i++) {
        char ch = strDate.charAt(i);
        String aa = new String();
        switch (ch) {
        case '0':
          aa="○" ;
          break;
        case '1':
          aa="一" ;
          break;
        case '2':
          aa="二" ;
          break;
        case '3':
          aa="三" ;
          break;
        case '4':
          aa="四" ;
          break;
        case '5':
          aa="五" ;
          break;
        case '6':
          aa="六" ;
          break;
        case '7':
          aa="七" ;
          break;
        case '8':
          aa="八" ;
          break;
        case '9':
          aa="九" ;
          break;
        }
        // A character outside 0-9, such as a minus sign, leaves aa empty and adds nothing.
        rs = rs.concat(aa);
      }
      return rs;
    }
    //否则返回一个月份和日期.
    for (int i=0;i<strDate.length();i++) {
      char ch = strDate.charAt(i);
      String bb = new String();
      switch (ch) {
      case '0':
        bb = "十";
        break;
      case '1':
        bb = "一";
        break;
      case '2':
        bb = "二";
        break;
      case '3':
        bb = "三";
        break;
      case '4':
        bb = "四";
        break;
      case '5':
        bb = "五";
        break;
      case '6':
        bb = "六";
        break;
      case '7':
        bb = "七";
        break;
      case '8':
        bb = "八";
        break;
      case '9':
        bb = "九";
        break;
      }
      rs = rs.concat(bb);
    }
    return rs;
  }

  /**
   * 根据数字字符串形成一个日期。
   * 如：19960214，最后四位为月和日，其余为年；非数字字符串返回null。
   * @param strDate. String. 需要设置的日期字符串。
   * @param delim. String. 日期分割符，为"chinese"时使用中文格式。
   * @return String. 日期。
   */
  public String makeDate(String strDate,String delim) {

    String strResult = null;
    // When the numeric check fails the result stays null.
    if (stringManager.isNumeric(strDate)){
      int len = strDate.length();
      // The last four characters are month and day and the rest is year, so the input needs at
      // least four characters. "030506" gives year "03", month 5 and day 6; parseInt strips the
      // zero from month and day but not from the year.
      String strYear = strDate.substring(0,len-4);
      String strMonth = Integer.toString( Integer.parseInt(strDate.substring(len-4,len-2)) );
      String strDay = Integer.toString(Integer.parseInt(strDate.substring(len-2,len)));

      //根据参数决定返回的字符串的格式
      if (delim.equalsIgnoreCase("chinese")) {
        strResult = new StringBuffer().append(strYear).append("年").append(strMonth).append("月").append(strDay).append("日").toString();
      }else{
        strResult = new StringBuffer().append(strYear).append(delim).append(strMonth).append(delim).append(strDay).toString();
      }
    }
    return strResult;
  }

 /**
  * 根据数字字符串形成一个中文日期。
  * @param strDate. String. 需要设置的日期字符串。
  * @return String. 日期。
  */
  public String makeDateChinese(String strDate) {
    String strResult = null;
    if (stringManager.isNumeric(strDate)){
      int len = strDate.length();
      String strYear = strDate.substring(0,len-4);
      String strMonth = Integer.toString( Integer.parseInt(strDate.substring(len-4,len-2)) );
      String strDay = Integer.toString(Integer.parseInt(strDate.substring(len-2,len)));
      // "20030203" gives 二○○三年二月三日. A year such as "03" loses its leading zero inside numToChinese
      // and reads 三.
      strResult = new StringBuffer().append(numToChinese(true,strYear)).append("年").
                          append(numToChinese(false,strMonth)).append("月").
                          append(numToChinese(false,strDay)).append("日").toString();
    }
    return strResult;
  }
  

  /**
   * 日期类的测试程序。
   */
  public static void main(String[] args) {

    DateManager dd = new DateManager();
    //日期风格的测试
    System.out.println("--------------日期风格测试-------------");
    // null exercises the Chinese fallback and " " a blank separator.
    String[] strDateStyle = new String[]{".","/","\\","-","ChinESE",null," "};
    for (int i=0;i<strDateStyle.length;i++) {
      System.out.println(new StringBuffer().append("日期风格").append(i+1).append(":").append(dd.getCurrentDate(strDateStyle[i])).toString());
    }
    //时间风格的测试
    System.out.println("--------------时间风格测试-------------");
    String[] strTimeStyle = new String[]{".","/","\\","-","ChinESE",null," ",":"};
    for (int i=0;i<strTimeStyle.length;i++) {
      System.out.println(new StringBuffer().append("时间风格").append(i+1).append(":").append(dd.getCurrentTime(strTimeStyle[i])).toString());
    }
    
    //年份风格的测试
    System.out.println("--------------年份风格测试-------------");
    String[] strYear ={"1856","1960","1303","1201","2000","3503","2003"};
    for (int i=0;i<strYear.length;i++) {
      System.out.println(new StringBuffer().append(strYear[i]).append("  =>>  ").append(dd.numToChinese(true,strYear[i])).toString());
    }
    
    //月份风格的测试
    System.out.println("--------------月份风格测试-------------");
    String[] strMonth ={"1","2","3","4","5","10","11","01","02"};
    for (int i=0;i<strMonth.length;i++) {
      System.out.println(new StringBuffer().append(strMonth[i]).append("  =>>  ").append(dd.numToChinese(false,strMonth[i])).toString());
    }
    
    //日期风格的测试
    System.out.println("--------------日期风格测试-------------");
    String[] strDate ={"01","10","15","22","30","05","31"};
    for (int i=0;i<strYear.length;i++) {
      System.out.println(new StringBuffer().append(strDate[i]).append("  =>>  ").append(dd.numToChinese(false,strDate[i])).toString());
    }
    
    //根据数字字符串形成日期的测试
    String str = dd.makeDate("030506","ChInEse");
    System.out.println(new StringBuffer().append("str=").append(str).toString());

    //根据数字字符串形成中文日期的测试
    String str2 = dd.makeDateChinese("20030203");
    System.out.println(new StringBuffer().append("str2=").append(str2).toString());
  }
}
