/*
 * Reads the first sheet of an Excel workbook with JExcelApi and prints its row and column counts.
 * It then prints one line per row listing each cell's contents by column number. Any failure is
 * printed and ends the read.
 */
package com.prilabex.cc.test;

import java.io.FileInputStream;
import java.io.InputStream;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class TestExcel
{

    private String sourcefile = "D:\\jxl\\OutboundSmiple.xls";

    public void test()
    {
        // try-with-resources closes the file stream even if parsing throws; rwb.close separately
        // releases the workbook.
        try (InputStream is = new FileInputStream(sourcefile))
        {

            Workbook rwb = Workbook.getWorkbook(is);

            Sheet sheet = rwb.getSheet(0);

            int intRows = sheet.getRows();
            int intColumns = sheet.getColumns();

            debug("--- 行数：" + intRows + "－－－列数：" + intColumns);

            for (int row = 0; row < intRows; row++)
            {
                StringBuffer sb = new StringBuffer();
                sb.append("");

                debug("第" + row + "行:");

                for (int col = 0; col < intColumns; col++)
                {
                    // JExcelApi takes the column index first, then the row.
                    Cell cell = sheet.getCell(col, row);

                    sb.append("第" + col + "列：" + cell.getContents() + "   |||  ");

                }

                debug(sb.toString());
            }
            rwb.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void debug(String ss)
    {
        System.out.println(ss);
    }

    public static void main(String[] args)
    {
        TestExcel te = new TestExcel();
        te.test();
    }
}
