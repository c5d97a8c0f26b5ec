package com.prilabex.cc.common;

public class BreakException extends Exception {
  /**
   * Creates a <code>BreakException</code> without detail message.
   */
  public BreakException() { }

  /**
   * Creates a <code>BreakException</code> with the specified detail message.
   * @param errMessage the detail message
   */
  public BreakException(String errMessage) {
      super(errMessage);
  }
}
