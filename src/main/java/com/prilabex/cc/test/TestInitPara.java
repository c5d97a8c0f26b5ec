/*
 * ss prints every entry of InitParaServlet's static Properties and returns db.hasConnectionPool;
 * main never calls it.
 */
package com.prilabex.cc.test;

import com.prilabex.cc.common.Tools;
import com.prilabex.cc.servlet.InitParaServlet;

import java.util.Properties;

public class TestInitPara
{

    public String ss()
    {
        Properties prop = InitParaServlet.prop;
        Tools.displayHashtable(prop);
        return prop.getProperty("db.hasConnectionPool");
    }

    public static void main(String[] args)
    {
        new TestInitPara();
    }
}
