/*
 * Manual driver for MenuInfoBean: main runs only test, which initialises the bean for "SysAdmin"
 * and prints its applet parameter string.
 */
package com.prilabex.cc.test;

import com.prilabex.cc.menu.MenuInfoBean;

public class MenuTest
{
    public void test()
    {
        MenuInfoBean menu = new MenuInfoBean();
        menu.InitBean("SysAdmin", true);
        System.out.println("applet:" + menu.getAppletParaStr());
    }

    public void testMoveDir()
    {
        MenuInfoBean menu = new MenuInfoBean();
        menu.moveDir("0099", "0098");
    }

    public static void main(String[] args)
    {
        MenuTest mt = new MenuTest();
        mt.test();
    }
}
