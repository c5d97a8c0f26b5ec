/*
 * Imports rows from an uploaded Excel workbook into the obtask table and forwards to a result page
 * with the counts. doGet walks the multipart parts in order: each file part's first sheet must
 * have exactly 12 columns, and every row after the first becomes one INSERT run through DBManager,
 * while a ResultPage parameter part names where to forward. After all parts are read, the counts
 * and error message go into a Properties attribute named OBFileImport. doPost delegates to doGet.
 */
package com.prilabex.cc.servlet;

import com.oreilly.servlet.multipart.FilePart;
import com.oreilly.servlet.multipart.MultipartParser;
import com.oreilly.servlet.multipart.ParamPart;
import com.oreilly.servlet.multipart.Part;
import com.prilabex.cc.common.Tools;
import com.prilabex.cc.db.DBManager;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ExcelServlet extends HttpServlet {
    private static final String CONTENT_TYPE = "text/html; charset=GBK";
    private String ErrorMsg = "=======Exception :com.prilabex.cc.servlet.ExcelServlet";
    /**
     * Limit in megabytes; it is turned into bytes as 500 * 1024 * 1024 = 524,288,000, which still
     * fits in an int.
     */
    private int MaxByte = 500; //控制最大上传文件大小为500M。

    /*
     * 初始化数据
     */

    public void init() throws ServletException {
    }

    /*
    * 提交页面
    */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws
      ServletException, IOException {
	// Set before the parser is built because the parser reads the request body; setEncoding on the
	// parser governs how parameter part values are decoded.
	request.setCharacterEncoding("gb2312");
        MultipartParser mp = new MultipartParser(request, MaxByte * 1024 * 1024);
        mp.setEncoding("gb2312");
        Part part = null;
        String ResultPage = "";
        // Holds the row count of the last sheet read, header row included; if no file part is read
        // it stays 0 and rowCount is reported as -1.
        int intRows = 0;
        int successedCount = 0;
	int row = 1;
        String errorMsg = "";
        while ( (part = mp.readNextPart()) != null) {
            if (part.isFile()) {
                // it's a file part
                FilePart fp = (FilePart) part;
                if (fp.getFileName() != null) {
                    //得到Excel文件。
                    InputStream in = null;
                    Workbook wb = null;
                    StringBuffer insert_sql = new StringBuffer();
                    StringBuffer MessageForDebug = new StringBuffer();
                    try {
                        in = fp.getInputStream();
                        wb = Workbook.getWorkbook(in);
                        Sheet sheet = wb.getSheet(0);

                        intRows = sheet.getRows();
                        int intColumns = sheet.getColumns();
                        Tools.debug("--- 行数：" + intRows + "－－－列数：" + intColumns);
                        // A sheet without exactly 12 columns is skipped whole: continue moves on
                        // to the next part, and the finally block still closes the workbook and
                        // stream.
                        if (intColumns != 12) {
                            errorMsg = "你的Excel文件的列数不是12列，请检查文件！";
                            System.out.println("lieshu = " + intColumns);
                            continue;
                        }
			// Row 0 is skipped as a header, so a sheet with 5 rows yields at most 4 inserts.
			for (row = 1; row < intRows; row++) //行
			{
			    MessageForDebug = new StringBuffer();
                            insert_sql = new StringBuffer();
                            MessageForDebug.append("");
                            insert_sql.append(
                                    "insert into obtask(CID ,CACCOUNT ,");
                            insert_sql.append("CNAME ,CSEX ,CTEL ,CMOBILE,CMAIL ,");
                            insert_sql.append("OBTYPE ,OBCLASS ,OBCONTENT ,OBHANDLER ,");
                            // The column list names 14 columns: the 12 sheet columns fill the
                            // first 12, and OBFLAG and OBTIME get the constants appended after the
                            // cell loop.
                            insert_sql.append("OBMEMO,OBFLAG , OBTIME )  values('");
			    Tools.debug("第" + row + "行:");
                            for (int col = 0; col < intColumns; col++) { //列
				Cell cell = sheet.getCell(col, row);
				String contentOfCell = "";
				// A failed cell read leaves the value empty, so the row is still inserted.
				try{
                                   contentOfCell = cell.getContents();
				}catch(Exception ee){
				   System.out.print("cell(" + row + ","+col+") is null!");
				   contentOfCell = "";
				}
				// 单引号转义，避免破坏SQL语句
				String sqlValue = contentOfCell == null ? null : contentOfCell.replace("'", "''");
				
                                // Each value is quoted after any single quote is doubled, so
                                // O'Neil becomes 'O''Neil'; the last column closes its quote
                                // without a comma, giving values('a',…,'l'  , '1',
                                // current_timestamp).
                                if (col == intColumns-1)
                                {
				    insert_sql.append(sqlValue);
				    insert_sql.append("'  ");
				}
                                else
                                {
				    insert_sql.append(sqlValue);
				    insert_sql.append("','");
				}
                                MessageForDebug.append("第" + col + "列：" + contentOfCell +
                                                       "   |||  ");
                            }
                            Tools.debug(MessageForDebug.toString());
                            insert_sql.append(", '1', current_timestamp" + ")");

                            // Only a true return from execSQL counts as a success; a thrown
                            // SQLException leaves the row loop instead, so the remaining rows of
                            // that file are not attempted.
                            if (new DBManager().execSQL(insert_sql.toString())) {
                                successedCount++;
                            }
                        }
                    } catch (BiffException be) {
                        Tools.displayMsg(ErrorMsg + "; " + be.getMessage());
                        be.printStackTrace();
                    } catch (SQLException sqle) {
                        Tools.displayMsg(ErrorMsg + sqle.getMessage());
                        Tools.displayMsg(ErrorMsg + "sql=" + insert_sql.toString());
                        sqle.printStackTrace();
                    } catch (Exception e) {
                        Tools.displayMsg(ErrorMsg + e.getMessage());
                        Tools.displayMsg(ErrorMsg + "sql=" + insert_sql.toString());
                        e.printStackTrace();
                    } finally {
                        if (wb != null) {
                            wb.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    }
                }
            } else if (part.isParam()) {
                String ParaName = part.getName();
                ParamPart paramPart = (ParamPart) part;
                String ParaValue = paramPart.getStringValue();
                // ResultPage is used only after every part is read, so the form may send it before
                // or after the file.
                if (ParaName.equalsIgnoreCase("ResultPage")) {
                    ResultPage = ParaValue;
                }
            }
        }

        Properties pro = new Properties();
        // Subtracts the header row; with several files, rowCount reflects only the last sheet
        // while successedCount adds up across all of them.
        pro.setProperty("rowCount", "" + (intRows - 1));
        pro.setProperty("successedCount", "" + successedCount);
        pro.setProperty("errorMsg", errorMsg);
        Tools.debug("rowCount=" + row + "   successedCount=" + successedCount);
        Tools.debug("errorMsg=" + errorMsg);
	request.setAttribute("OBFileImport", pro); //set the Attribute
        request.getSession(true);

        response.setContentType(CONTENT_TYPE);
        // When Tools.isProtectedPage accepts the page name, the client gets 404 and nothing is
        // forwarded.
        if (Tools.isProtectedPage(ResultPage)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        RequestDispatcher rd = request.getRequestDispatcher(ResultPage);
        rd.forward(request, response);
    }

    //Process the HTTP Post request
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws
      ServletException, IOException {
        doGet(request, response);
    }

    //Clean up resources
    public void destroy() {
    }
}
