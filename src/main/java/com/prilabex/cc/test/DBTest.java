/*
 * Opens a JDBC connection from system-property settings and runs a fixed three-statement script as
 * one transaction, committed only when each statement changes at least one row. main calls
 * execBatchSQL, which builds the statements and passes them to execPatchSQL. That method takes its
 * connection from getConnection, turns off auto-commit, and closes the connection on every path
 * out of its try block.
 */
package com.prilabex.cc.test;

import com.prilabex.cc.common.Tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DBTest
{
    /**
     * Prefix for logged errors; the method name is appended directly after it with no separator.
     */
    private String ErrorMsg = "=======Exception :com.prilabex.cc.test.DBTest";

    // Taken from system properties named as in WEB-INF/cc.properties, defaulting to this machine's database.
    private String dataBaseDriver = System.getProperty("db.dataBaseDriver", "org.postgresql.Driver");

    private String dataBaseURL = System.getProperty("db.databaseURL", "jdbc:postgresql://localhost:5432/ccdb");
    private String dataBaseUser = System.getProperty("db.server.user", "cc");
    private String dataBasePass = System.getProperty("db.server.pass", "cc");

    public static void main(String[] args)
    {
        DBTest ss = new DBTest();
        try
        {
            ss.execBatchSQL();
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
    }

    public void displayMsg(String ss)
    {
        System.out.println(ss);
    }

    /**
     * Errors are printed, not thrown, so on any driver or connection failure this returns null.
     */
    public Connection getConnection()
    {
        Connection conn = null;
        try
        {

            // Loads and instantiates the configured driver class so it is registered with
            // DriverManager before the connection is requested.
            Class.forName(dataBaseDriver).newInstance();
            conn = DriverManager.getConnection(dataBaseURL, dataBaseUser, dataBasePass);

        }
        catch (Exception e)
        {
            try
            {
                if (conn != null)
                {
                    conn.close();
                }
            }
            catch (Exception e2)
            {
                displayMsg(ErrorMsg + "getConnWithPool()  " + e2.getMessage());
                e2.printStackTrace();
            }
            displayMsg(ErrorMsg + "getConnWithoutPool()  " + e.getMessage());
            e.printStackTrace();
        }

        return conn;
    }

    public boolean execPatchSQL(String[] SqlArray) throws SQLException, Exception
    {
        boolean boo = false;
        int i = 0;
        int intExec = 0;

        Connection con = getConnection();
        // With auto-commit off, the statements below form one transaction settled by the commit or
        // rollback.
        con.setAutoCommit(false);
        try
        {

            Statement stmt = con.createStatement();

            for (i = 0; i < SqlArray.length; i++)
            {
                // executeUpdate returns the affected row count; e.g. if the delete finds no rows
                // for task 14 it returns 0, intExec ends at 2 while i is 3, and everything rolls
                // back.
                if (stmt.executeUpdate(SqlArray[i]) > 0)
                {
                    intExec++;
                }
            }

            // commit only if every statement affected at least one row
            if (intExec == i)
            {
                boo = true;
                con.commit();
            }
            else
            {
                boo = false;
                con.rollback();
            }

            return boo;

        }
        catch (SQLException sqle)
        {
            con.rollback();
            boo = false;
            Tools.displayMsg(ErrorMsg + "execPatchSQL()  resultset rollback:" + sqle.getMessage());
            // i still points at the statement that threw; the bounds check covers failures after
            // the loop, such as in commit, where i equals the array length.
            Tools.displayMsg(ErrorMsg + "execPatchSQL()  sql=" + (i < SqlArray.length ? SqlArray[i] : ""));
            sqle.printStackTrace();
            throw sqle;

        }
        catch (Exception e)
        {
            con.rollback();
            boo = false;
            Tools.displayMsg(ErrorMsg + "execPatchSQL()  " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // Runs after the result or rethrown exception is fixed, so the connection is closed on
            // both paths.
            con.close();
        }

    }

    public void execBatchSQL() throws SQLException, Exception
    {
        String[] sqlArray = new String[3];
        String strTaskid = "14";
        // The insert copies task 14 into obhist before the delete removes it from obtask, and the
        // update then edits the copied row.
        sqlArray[0] = "insert into obhist select * from obtask where obtask.taskid =" + strTaskid;

        sqlArray[1] = "delete from obtask where taskid=" + strTaskid;
        sqlArray[2] = "update obhist set obmemo='" + Tools.replace("", "\r\n", "<br>") + "' where taskid=" + strTaskid;

        boolean aa = execPatchSQL(sqlArray);
        System.out.println("aa = " + aa);
    }
}
