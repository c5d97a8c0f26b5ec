/*
 * Drives ExcelServlet with a multipart upload of an .xls generated with JXL and checks the import
 * summary left in request attribute OBFileImport and the obtask rows written, cleared by CID
 * prefix XT after each test. A twelve-column sheet must give two tasks with OBFLAG 1 and a time,
 * keeping the quote in the name; an eleven-column sheet is refused whole; and an upload without a
 * ResultPage field must not go to the page an earlier upload named.
 */
package com.prilabex.cc.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.prilabex.cc.TestDb;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class ExcelServletTest {

    @After
    public void tearDown() throws Exception {
        TestDb.exec("delete from obtask where CID like ?", "XT%");
    }

    /** A header row and two task rows; column 2 of each holds a single quote. */
    private static byte[] sheet(int columns) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook wb = Workbook.createWorkbook(out);
        WritableSheet sheet = wb.createSheet("tasks", 0);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < columns; col++) {
                // Row 0 holds H0, H1 and so on; in task rows column 0 is the CID XT1 or XT2,
                // column 2 is O'Brien and the rest v plus the column number, so the twelfth is
                // v11.
                sheet.addCell(new Label(col, row, row == 0 ? "H" + col : col == 0 ? "XT" + row : col == 2 ? "O'Brien" : "v" + col));
            }
        }
        // The workbook must be written before closing for its bytes to reach out.
        wb.write();
        wb.close();
        return out.toByteArray();
    }

    /** The upload form: the ResultPage field, if not null, then the file. */
    private static MockHttpServletRequest request(String resultPage, byte[] xls) throws Exception {
        // The boundary shared by the content type and every part of the body.
        String b = "----xlsboundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (resultPage != null) {
            // Part headers are ISO-8859-1 so each character is one byte.
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"ResultPage\"\r\n\r\n" + resultPage + "\r\n").getBytes("ISO-8859-1"));
        }
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"tasks.xls\"\r\n"
                + "Content-Type: application/vnd.ms-excel\r\n\r\n").getBytes("ISO-8859-1"));
        body.write(xls);
        // The closing boundary carries two trailing dashes, ending the body.
        body.write(("\r\n--" + b + "--\r\n").getBytes("ISO-8859-1"));
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/ExcelServlet");
        // the charset comes first, so that the request keeps it and the boundary ends the header
        request.setContentType("multipart/form-data; charset=gb2312; boundary=" + b);
        request.setContent(body.toByteArray());
        return request;
    }

    private static Properties upload(byte[] xls) throws Exception {
        MockHttpServletRequest request = request("/result.jsp", xls);
        MockHttpServletResponse response = new MockHttpServletResponse();
        ExcelServlet servlet = new ExcelServlet();
        // A fresh mock config gives the servlet no init parameters.
        servlet.init(new MockServletConfig());
        servlet.doPost(request, response);
        // The servlet forwards to the value of the ResultPage field.
        assertEquals("/result.jsp", response.getForwardedUrl());
        return (Properties) request.getAttribute("OBFileImport");
    }

    @Test
    public void twelveColumnsBecomeOutboundTasks() throws Exception {
        // Loads the settings for the servlet's database work, since no TestDb query runs before
        // the upload.
        TestDb.init();
        Properties result = upload(sheet(12));
        // The header row is not counted.
        assertEquals("2", result.getProperty("rowCount"));
        assertEquals("2", result.getProperty("successedCount"));
        assertEquals("", result.getProperty("errorMsg"));
        // Each imported task is expected with OBFLAG 1 and OBTIME set.
        assertEquals("2", TestDb.value("select count(*) from obtask where CID like ? and OBFLAG = '1' and OBTIME is not null", "XT%"));
        assertEquals("O'Brien", TestDb.value("select CNAME from obtask where CID = ?", "XT2"));
        // The twelfth column, index 11, lands in OBMEMO.
        assertEquals("v11", TestDb.value("select OBMEMO from obtask where CID = ?", "XT2"));
    }

    @Test
    public void elevenColumnsAreRefused() throws Exception {
        TestDb.init();
        Properties result = upload(sheet(11));
        assertNotNull(result.getProperty("errorMsg"));
        assertEquals("你的Excel文件的列数不是12列，请检查文件！", result.getProperty("errorMsg"));
        // A wrong column count stops the import before any row is written.
        assertEquals("0", result.getProperty("successedCount"));
        assertEquals("0", TestDb.value("select count(*) from obtask where CID like ?", "XT%"));
    }

    @Test
    public void anUploadWithoutAResultPageIsNotSentToAnEarlierUploadsPage() throws Exception {
        TestDb.init();
        ExcelServlet servlet = new ExcelServlet();
        servlet.init(new MockServletConfig());
        // The first upload names /result.jsp; the second, without the field, must not reuse it.
        servlet.doPost(request("/result.jsp", sheet(12)), new MockHttpServletResponse());
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.doPost(request(null, sheet(12)), response);
        // The mock gives null when nothing was forwarded, so an empty string means the servlet
        // forwarded to an empty path, not to /result.jsp.
        assertEquals("", response.getForwardedUrl());
    }
}
