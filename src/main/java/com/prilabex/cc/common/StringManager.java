/*
 * Provides a static MD5 hex encoding of a string's UTF-8 bytes and an instance check that a string
 * is made only of ASCII digits.
 */
package com.prilabex.cc.common;

import java.security.MessageDigest;

/**
 * 字符串处理类。
 */
public class StringManager {

  /**
   * MD5编码。
   * @param origin. 原字符串。
   * @return String. 32位小写十六进制的MD5值。
   */
  public static String MD5Encode(String origin) {
    StringBuffer sb = new StringBuffer();
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
      for (int i = 0; i < digest.length; i++) {
        // Setting bit 8 makes each byte three hex digits, so substring(1) keeps two with any
        // leading zero: 0x0c gives 10c, then 0c.
        sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
      }
    }
    catch (Exception e) {
      System.out.println("Exception :com.prilabex.cc.common.StringManager.MD5Encode==" + e.getMessage());
    }
    // A null origin or a digest failure is caught above, so the result is then empty.
    return sb.toString();
  }

  /**
   * 判断是否为数字字符串：非空且全部为数字时返回true。
   */
  public boolean isNumeric(String str) {
    return str != null && str.matches("[0-9]+");
  }
}
