/*
 * Holds only an empty constructor and a main creating one instance.
 */
package com.prilabex.cc.common;

/**
 *
 * <p>Title: Number  Manager </p>
 */

public class NumberManager {
  public NumberManager() {
  }

  public static void main(String[] args){
    NumberManager nm = new NumberManager();
  }
}
