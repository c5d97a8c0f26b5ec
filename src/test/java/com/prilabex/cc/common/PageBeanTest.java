package com.prilabex.cc.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Checks PageBean paging over seven seeded Customer rows T01 to T07, five a page by default:
 * lower-cased column names, page count, the navigator HTML, the records from the start index,
 * clamping of requested pages and the grouped navigator. The empty query must give null records
 * and columns, a negative per-page count shows every row on one page, and each bean is closed at
 * the end.
 */
public class PageBeanTest {

    /**
     * LIKE 'T0%' limits the query to this test's rows, and ORDER BY CID fixes which rows fall on
     * which page.
     */
    private static final String SQL = "select CID, CNAME from Customer where CID like 'T0%' order by CID";

    @Before
    public void setUp() throws Exception {
        tearDown();
        for (int i = 1; i <= 7; i++) TestDb.exec("insert into Customer (CID, CNAME) values (?, ?)", "T0" + i, "PB " + i);
    }

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from Customer where CID like ?", "T0%");
    }

    @Test
    public void pagesThroughTheRowsFiveAtATime() throws Exception {
        PageBean pb = new PageBean(SQL);
        assertArrayEquals(new String[] {"cid", "cname"}, pb.getColumns());
        // Seven rows at five a page round up to two pages.
        assertEquals(2, pb.getTotalPage());
        String nav = pb.getNavigator2("p.jsp");
        assertTrue(nav, nav.startsWith("第1页/共2页&nbsp;&nbsp;共7条记录"));
        assertTrue(nav, nav.contains("<a href='p.jsp?IsSumbit=1&StartIndex=5'>后一页</a>"));
        assertTrue(nav, nav.contains("<a href='p.jsp?StartIndex=5'>尾页</a>"));

        // Start index 5 is page 2, holding the last two of the seven rows.
        pb.setStartIndex(5);
        String[][] records = pb.getRecords();
        assertArrayEquals(new String[][] {{"T06", "PB 6"}, {"T07", "PB 7"}}, records);

        // A request for page 0 clamps to the first page, start 0; page 9 of 2 clamps to the last,
        // start 5.
        pb.setRequestPage(0);
        assertEquals(0, pb.getStartIndex());
        pb.setRequestPage(9);
        assertEquals(5, pb.getStartIndex());

        // navigator 4 on page 2 of 4, two pages a group, links the group's pages 1 and 2
        pb.setCountPerPage(2);
        pb.setPagesPerGroup(2);
        pb.setStartIndex(2);
        pb.setIsSumbit("1");
        String nav4 = pb.getNavigator4("p.jsp");
        assertTrue(nav4, nav4.contains("StartIndex=0&LastStartIndex=2' title='第1页'>1</a>"));
        assertTrue(nav4, nav4.contains("title='第2页'><font color='red'>2</font></a>"));
        // The link past the group starts at row 4, the first row of page 3.
        assertTrue(nav4, nav4.contains("IsSumbit=3&StartIndex=4&"));
        pb.close();
    }

    @Test
    public void noRowsGiveNullAndANegativeCountShowsAll() throws Exception {
        PageBean empty = new PageBean("select CID from Customer where CID = 'none'");
        assertNull(empty.getRecords());
        assertNull(empty.getColumns());
        empty.close();

        PageBean pb = new PageBean(SQL);
        pb.setCountPerPage(-1);
        assertEquals(7, pb.getRecords().length);
        // With every row shown there is a single page.
        assertEquals(1, pb.getTotalPage());
        pb.close();
    }
}
