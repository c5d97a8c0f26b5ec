/*
 * Pages a customer query at two rows per page and three page links per group, prints the navigator
 * for aa.jsp from index 24, then closes the bean.
 */
package com.prilabex.cc.test;

import com.prilabex.cc.common.PageBean;
import com.prilabex.cc.common.Tools;

public class PageBeanTest
{
    public static void main(String[] args)
    {
        String sql = "select * from Customer";
        PageBean pg = new PageBean(sql);
        pg.setCountPerPage(2);
        pg.setPagesPerGroup(3);
        pg.setStartIndex(24);
        Tools.displayMsg("nav = " + pg.getNavigator3("aa.jsp"));
        try
        {
            pg.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
