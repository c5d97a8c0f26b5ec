/*
 * Runs the test package's classes against the test database, the file system and standard output:
 * DBTest's batch move of task 14, Test.replace, TestExcel's cell dump and TestInitPara. After
 * every test, tearDown removes task 14 from both tables and deletes the workbook. The first test
 * also calls it at the start, so rows left by an earlier run cannot change the result.
 */
package com.prilabex.cc.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilabex.cc.TestDb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Test;

public class TestPackageTest {

    /** The file name TestExcel reads, in the working folder here. */
    private final File xls = new File("D:\\jxl\\OutboundSmiple.xls");

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from obtask where TASKID = 14");
        TestDb.exec("delete from obhist where TASKID = 14");
        xls.delete();
    }

    @Test
    public void dbTestMovesTaskFourteenToHistoryInOneTransaction() throws Exception {
        tearDown();
        TestDb.exec("insert into obtask (TASKID, CID, OBMEMO, OBFLAG) values (14, ?, ?, '0')", "C14", "line1\r\nline2");
        new DBTest().execBatchSQL();
        assertNull(TestDb.value("select CID from obtask where TASKID = 14"));
        // The history row has an empty memo rather than the CRLF text that was inserted into
        // obtask.
        assertEquals("", TestDb.value("select OBMEMO from obhist where TASKID = 14 and CID = ?", "C14"));

        // the task is gone now: the insert and delete change nothing, so the memo update is rolled back too
        TestDb.exec("update obhist set OBMEMO = ? where TASKID = 14", "kept");
        new DBTest().execBatchSQL();
        assertEquals("kept", TestDb.value("select OBMEMO from obhist where TASKID = 14"));
    }

    @Test
    public void replaceDoublesSingleQuotes() {
        assertEquals("a''b''c", com.prilabex.cc.test.Test.replace("a'b'c", "'", "''"));
        // A null input gives null rather than an exception.
        assertNull(com.prilabex.cc.test.Test.replace(null, "'", "''"));
    }

    @Test
    public void testExcelPrintsEveryCell() throws Exception {
        WritableWorkbook wb = Workbook.createWorkbook(xls);
        WritableSheet sheet = wb.createSheet("s", 0);
        sheet.addCell(new Label(0, 0, "a1"));
        // Cells (0,0) and (1,1) make a 2 by 2 sheet with two empty cells, which the dump must
        // print as blanks between the separators.
        sheet.addCell(new Label(1, 1, "b2"));
        wb.write();
        wb.close();
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output goes to a UTF-8 buffer so the printed lines, including their non-ASCII
        // labels, can be searched. The finally block restores it even if test() throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            new TestExcel().test();
        } finally {
            System.setOut(stdout);
        }
        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.contains("--- 行数：2－－－列数：2"));
        assertTrue(printed, printed.contains("第0列：a1   |||  第1列：   |||"));
        assertTrue(printed, printed.contains("第0列：   |||  第1列：b2   |||"));
    }

    @Test
    public void testInitParaReadsTheLoadedSettings() throws Exception {
        // ss() reads settings that must already be loaded, so TestDb.init runs first.
        TestDb.init();
        assertEquals("direct", new TestInitPara().ss());
    }
}
