/*
 * Opens JDBC connections for the rest of the program and runs SQL through them. The constructor
 * reads the shared Properties from InitParaServlet and records, for each of six numbered slots,
 * whether that slot's db.hasConnectionPool key equals "pool". getConnection through getConnection6
 * then use either a JNDI DataSource lookup or DriverManager, reading keys that end in the slot's
 * suffix. The query and update helpers either take a caller's connection, which they leave open,
 * or open one through getConnection and close it before returning. Most failures are logged
 * through Tools.displayMsg and rethrown; query and hasResult log them and return an empty Vector
 * or false instead.
 */
package com.prilabex.cc.db;

import com.prilabex.cc.common.Tools;
import com.prilabex.cc.servlet.InitParaServlet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * 数据库管理器
 * </p>
 * 程序中凡是需要访问数据库的均需要有本类的一个对象
 */
public class DBManager {

	/**
	 * Prefix for every log line this class writes; each method appends its own name and then the
	 * message or the SQL.
	 */
	private String ErrorMsg = "=======Exception :com.prilabex.cc.db.DBManager.";

	/**
	 * Driver, password, URL and user are read only by the public getConnWithoutPool(). They start
	 * empty and are filled only through the setters, never from the properties.
	 */
	private String dataBaseDriver;
	private String dataBasePass;
	private String dataBaseURL;
	private String dataBaseUser;
	/**
	 * One flag per numbered slot: true sends the matching getConnectionN to a JNDI pool, false
	 * sends it to DriverManager. Only the constructor and setHasConnectionPool (slot 1 only)
	 * change them.
	 */
	private boolean hasConnectionPool;
	private boolean hasConnectionPool2;
	private boolean hasConnectionPool3;
	private boolean hasConnectionPool4;
	private boolean hasConnectionPool5;
	private boolean hasConnectionPool6;
	private Properties prop;

	public DBManager() {
		this.dataBaseDriver = "";
		this.dataBaseURL = "";
		this.dataBaseUser = "";
		this.dataBasePass = "";
		this.hasConnectionPool = false;
		this.hasConnectionPool2 = false;
		this.hasConnectionPool3 = false;
		this.hasConnectionPool4 = false;
		this.hasConnectionPool5 = false;
		this.hasConnectionPool6 = false;

		// The reference is read once for each new instance. If InitParaServlet has not loaded its
		// properties, it is null and every flag stays false; the getConnWith* methods then fail on
		// it, log the error and return null.
		this.prop = InitParaServlet.prop;
		if (this.prop != null) {

			// An absent key, or any value other than exactly "pool", leaves the slot on
			// DriverManager. For example, "Pool" selects the non-pool path.
			if ((this.prop.getProperty("db.hasConnectionPool") != null)
					&& (this.prop.getProperty("db.hasConnectionPool").equals("pool"))) {
				this.hasConnectionPool = true;
			}

			if ((this.prop.getProperty("db.hasConnectionPool2") != null)
					&& (this.prop.getProperty("db.hasConnectionPool2").equals("pool"))) {
				this.hasConnectionPool2 = true;
			}

			if ((this.prop.getProperty("db.hasConnectionPool3") != null)
					&& (this.prop.getProperty("db.hasConnectionPool3").equals("pool"))) {
				this.hasConnectionPool3 = true;
			}

			if ((this.prop.getProperty("db.hasConnectionPool4") != null)
					&& (this.prop.getProperty("db.hasConnectionPool4").equals("pool"))) {
				this.hasConnectionPool4 = true;
			}

			if ((this.prop.getProperty("db.hasConnectionPool5") != null)
					&& (this.prop.getProperty("db.hasConnectionPool5").equals("pool"))) {
				this.hasConnectionPool5 = true;
			}

			if ((this.prop.getProperty("db.hasConnectionPool6") != null)
					&& (this.prop.getProperty("db.hasConnectionPool6").equals("pool"))) {
				this.hasConnectionPool6 = true;
			}

		} else {
			System.out.println("请在服务器环境下（如Tomcat），使用数据库参数的设置！");
		}
	}

	/**
	 * 批量执行操作(事务),只有全部成功，才成功；
	 */
	public boolean execBatchSQL(String[] SqlArray) throws SQLException, Exception {
		boolean boo = false;
		int i = 0;
		int intExec = 0;
		// Takes its connection from a fresh DBManager, so this instance's setters and
		// setHasConnectionPool have no effect here. The new instance re-reads the flags from
		// InitParaServlet.prop.
		Connection conn = new DBManager().getConnection();
		// With auto-commit off, every statement in the array belongs to one transaction that is
		// either committed or rolled back as a whole.
		conn.setAutoCommit(false);

		try {
			Statement stmt = conn.createStatement();
			stmt.setMaxRows(2000);
			for (i = 0; i < SqlArray.length; i++) {
				// Only statements that changed at least one row are counted. An UPDATE whose WHERE
				// matches nothing still runs, but it counts against success.
				if (stmt.executeUpdate(SqlArray[i]) > 0) {
					intExec++;
				}
			}

			// After the loop, i equals SqlArray.length, so the commit happens only if every
			// statement touched a row. With three statements where one affects 0 rows, intExec is
			// 2 and the whole batch rolls back. An empty array gives 0 == 0 and commits.
			if (intExec == i) {
				boo = true;
				conn.commit();
			} else {
				boo = false;
				conn.rollback();
			}
			return boo;
		} catch (SQLException sqle) {
			conn.rollback();
			boo = false;
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + "resultset rollback:" + sqle.getMessage());
			// When a statement fails, i still indexes that statement, so its SQL is logged. The
			// bounds check covers a failure after the loop, such as in commit, when i equals the
			// length.
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + "sql=" + (i < SqlArray.length ? SqlArray[i] : ""));
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			conn.rollback();
			boo = false;
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			// The connection is closed on every path; a failure while closing is printed rather
			// than thrown.
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 批量执行操作(事务),只有全部成功，才成功；
	 */
	public boolean execBatchSQL(Connection conn, String[] SqlArray) throws SQLException, Exception {
		boolean boo = false;
		int i = 0;
		int intExec = 0;
		// The caller's auto-commit mode is saved here so the finally block can restore it. The
		// caller keeps using the connection afterwards.
		boolean autoCommit = conn.getAutoCommit();
		conn.setAutoCommit(false);
		Statement stmt = null;

		try {
			stmt = conn.createStatement();
			stmt.setMaxRows(2000);
			for (i = 0; i < SqlArray.length; i++) {
				if (stmt.executeUpdate(SqlArray[i]) > 0) {
					intExec++;
				}
			}

			// Same rule as the other overload: the batch commits only when every statement
			// affected at least one row.
			if (intExec == i) {
				boo = true;
				conn.commit();
			} else {
				boo = false;
				conn.rollback();
			}
			return boo;
		} catch (SQLException sqle) {
			conn.rollback();
			boo = false;
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + "resultset rollback:" + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + "sql=" + (i < SqlArray.length ? SqlArray[i] : ""));
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			conn.rollback();
			boo = false;
			Tools.displayMsg(this.ErrorMsg + "execPatchSQL()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			// 连接由调用者继续使用：恢复原来的自动提交方式
			conn.setAutoCommit(autoCommit);
			// Only the statement is closed; the connection stays open and belongs to the caller.
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * 执行SQL
	 */
	public boolean execSQL(Connection con, String SqlString) throws SQLException, Exception {
		boolean boo = false;
		Statement stmt = null;

		try {
			stmt = con.createStatement();
			stmt.setMaxRows(2000);
			// Returns true only when at least one row was affected. DDL and zero-row updates
			// return false without an exception.
			if (stmt.executeUpdate(SqlString) > 0) {
				boo = true;
			} else {
				boo = false;
			}
			return boo;
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			// Closes only the statement, because con belongs to the caller.
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * 执行SQL
	 */
	public boolean execSQL(String SqlString) throws SQLException, Exception {
		boolean boo = false;
		Connection con = null;
		try {
			// If getConnection returns null, createStatement throws a NullPointerException, which
			// the generic catch logs and rethrows.
			con = getConnection();
			Statement stmt = con.createStatement();
			stmt.setMaxRows(2000);
			if (stmt.executeUpdate(SqlString) > 0) {
				boo = true;
			} else {
				boo = false;
			}
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "execSQL()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			// Runs on both the success path and the failure path, so the connection opened above
			// is released either way.
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return boo;
	}

	/**
	 * 从连接池获取连接
	 */
	private Connection getConnWithPool(String no) {
		// Every failure is logged and null is returned, never an exception, so callers must handle
		// a null connection.
		Connection conn = null;
		try {
			Context ctx = new InitialContext();
			// The JNDI name is stored under db.pool.jndi plus the slot suffix; for example,
			// getConnection3 looks up the value of db.pool.jndi3.
			DataSource ds = (DataSource) ctx.lookup(this.prop.getProperty("db.pool.jndi" + no));
			conn = ds.getConnection();

		} catch (NamingException ne) {
			Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + "not found pool " + ne.getMessage());

		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + sqle.getMessage());
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + e.getMessage());
				e.printStackTrace();
			}

		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + e.getMessage());
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e2) {
				Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + e2.getMessage());
				e2.printStackTrace();
			}
		}

		return conn;
	}

	/**
	 * 没有数据库连接池获取数据库连接
	 */
	private Connection getConnWithoutPool(String no) {
		Connection conn = null;
		try {
			// The keys use the slot suffix and differ in case: db.dataBaseDriver, db.databaseURL,
			// db.server.user and db.server.pass. Loading the driver class lets DriverManager find
			// it before connecting. Any failure yields null.
			Class.forName(this.prop.getProperty("db.dataBaseDriver" + no)).newInstance();
			conn = DriverManager.getConnection(this.prop.getProperty("db.databaseURL" + no),
					this.prop.getProperty("db.server.user" + no), this.prop.getProperty("db.server.pass" + no));
		} catch (Exception e) {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e2) {
				Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + e2.getMessage());
				e2.printStackTrace();
			}

			Tools.displayMsg(this.ErrorMsg + "getConnWithoutPool()  " + e.getMessage());
			e.printStackTrace();
		}

		return conn;
	}

	/**
	 * 没有数据库连接池获取数据库连接
	 */
	public Connection getConnWithoutPool() {
		Connection conn = null;
		try {
			// Unlike the private overload, this one uses the fields set through the setters, not
			// the properties. getConnection never calls it.
			Class.forName(this.dataBaseDriver).newInstance();
			conn = DriverManager.getConnection(this.dataBaseURL, this.dataBaseUser, this.dataBasePass);
		} catch (Exception e) {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e2) {
				Tools.displayMsg(this.ErrorMsg + "getConnWithPool()  " + e2.getMessage());
				e2.printStackTrace();
			}

			Tools.displayMsg(this.ErrorMsg + "getConnWithoutPool()  " + e.getMessage());
			e.printStackTrace();
		}

		return conn;
	}

	/**
	 * 获取数据库连接
	 */
	public Connection getConnection() {
		// Slot 1 uses an empty suffix, so it reads the unnumbered keys, such as db.pool.jndi and
		// db.databaseURL.
		Connection con = null;
		if (this.hasConnectionPool)
			con = getConnWithPool("");
		else {
			con = getConnWithoutPool("");
		}
		return con;
	}

	/**
	 * Same choice as getConnection, made for slot 2 with hasConnectionPool2 and keys ending in
	 * "2".
	 */
	public Connection getConnection2() {
		Connection con = null;
		if (this.hasConnectionPool2)
			con = getConnWithPool("2");
		else {
			con = getConnWithoutPool("2");
		}
		return con;
	}

	/**
	 * Slot 3 reads hasConnectionPool3 and keys ending in "3".
	 */
	public Connection getConnection3() {
		Connection con = null;
		if (this.hasConnectionPool3)
			con = getConnWithPool("3");
		else {
			con = getConnWithoutPool("3");
		}
		return con;
	}

	/**
	 * Slot 4 reads hasConnectionPool4 and keys ending in "4".
	 */
	public Connection getConnection4() {
		Connection con = null;
		if (this.hasConnectionPool4)
			con = getConnWithPool("4");
		else {
			con = getConnWithoutPool("4");
		}
		return con;
	}

	/**
	 * Slot 5 reads hasConnectionPool5 and keys ending in "5".
	 */
	public Connection getConnection5() {
		Connection con = null;
		if (this.hasConnectionPool5)
			con = getConnWithPool("5");
		else {
			con = getConnWithoutPool("5");
		}
		return con;
	}

	/**
	 * Slot 6 reads hasConnectionPool6 and keys ending in "6".
	 */
	public Connection getConnection6() {
		Connection con = null;
		if (this.hasConnectionPool6)
			con = getConnWithPool("6");
		else {
			con = getConnWithoutPool("6");
		}
		return con;
	}

	/**
	 * 根据SQL语句查询返回指定字段的Hashtable <br>
	 * select dep_no,dep_name from dep <br>
	 * 查询Dep表，返回Hashtable,其中Hashtable的key为dep_no,value为dep_name
	 */
	public Hashtable getHashtableByKeyValue(String keyField, String valueFiled, String SqlString) throws SQLException,
			Exception {
		Hashtable ht = null;
		Connection con = null;
		ResultSet rs = null;

		try {
			// Each row stores the value under its key. If two rows share a key, the later row
			// wins. Hashtable rejects null, so a SQL NULL in either column throws a
			// NullPointerException, which is logged and rethrown.
			ht = new Hashtable();
			con = getConnection();
			rs = getResult(con, SqlString);
			while (rs.next()) {
				String key = rs.getString(keyField);
				String value = rs.getString(valueFiled);
				ht.put(key, value);
			}
			rs.close();
			// The finally block closes the connection again; under JDBC, closing a connection that
			// is already closed has no effect.
			con.close();

			return ht;
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "getHashtableByKeyValue()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "getHashtableByKeyValue()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "getHashtableByKeyValue()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the same Properties reference the constructor took from InitParaServlet.
	 */
	public Properties getProp() {
		return this.prop;
	}

	/**
	 * 获取结果集<br>
	 */
	public ResultSet getResult(Connection con, String SqlString) throws SQLException, Exception {
		ResultSet rs = null;

		try {
			// setMaxRows(2000) applies to every helper in this class: a query matching 2500 rows
			// yields only the first 2000. The result set is returned open, and the caller must
			// read it before closing con.
			Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setMaxRows(2000);
			rs = stmt.executeQuery(SqlString);
			return rs;
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "getResult()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "getResult()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "getResult()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 根据SQL语句查询返回指定键值的Value *** select name from staff where id='a001'
	 * value='张三' null='没找到'
	 */
	public String getValueByPrimaryKey(String valueFiled, String SqlString) throws SQLException, Exception {
		String strValue = null;
		Connection con = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			rs = getResult(con, SqlString);
			// Only the first row is read. Null comes back both when no row matches and when the
			// column holds SQL NULL, so the two cases look alike to the caller.
			if (rs.next()) {
				strValue = rs.getString(valueFiled);
			} else {
				strValue = null;
			}
			rs.close();
			con.close();
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "getValueByPrimaryKey()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "getValueByPrimaryKey()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "getValueByPrimaryKey()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strValue;
	}

	/**
	 * 根据SQL语句查询返回指定字段的Vector <br>
	 * select dep_no,dep_name from dep <br>
	 * 查询Dep表，返回Vector,Vector[0]为存放key的数组,Vector[1]为存放value的数组;
	 */
	public Vector getVectorByKeyValue(String keyField, String valueFiled, String SqlString) throws SQLException,
			Exception {
		Vector array = new Vector();
		Connection con = null;
		ResultSet rs = null;

		try {
			Vector keyVector = new Vector();
			Vector valueVector = new Vector();

			con = getConnection();
			rs = getResult(con, SqlString);
			// The two vectors are filled in step, so index n in each belongs to the same row.
			// Unlike Hashtable, Vector accepts nulls from SQL NULL columns.
			while (rs.next()) {
				String key = rs.getString(keyField);
				String value = rs.getString(valueFiled);
				keyVector.add(key);
				valueVector.add(value);
			}
			rs.close();
			con.close();
			// Element 0 is the key vector and element 1 is the value vector.
			array.add(keyVector);
			array.add(valueVector);

			return array;
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "getVectorByKeyValue()  " + sqle.getMessage());
			Tools.displayMsg(this.ErrorMsg + "getVectorByKeyValue()  " + "sql=" + SqlString);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "getVectorByKeyValue()  " + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断sql查询是否存在结果，出错时返回false
	 */
	public boolean hasResult(String sql) {
		boolean boo = false;
		// The connection is fetched outside the try. If it is null, getResult throws inside the
		// try, and the method returns false.
		Connection conn = getConnection();

		try {
			ResultSet rs = getResult(conn, sql);
			if (!rs.next())
				boo = false;
			else
				boo = true;
		} catch (Exception ee) {
			boo = false;
			Tools.displayMsg(this.ErrorMsg + "hasResult()  " + ee.getMessage());
			ee.printStackTrace();
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return boo;
	}

	/**
	 * 使用给定连接查询，并把所有符合条件的记录返回 输入参数为数据连接，sql语句 返回结果为Vector 其中的每一个元素为哈希表形式的一条符合条件的记录
	 * 哈希表中可以象数据库中结果集那样使用以列名为关键字的格式来查出各列的值
	 */
	public Vector query(Connection conn, String SqlString) {
		ResultSet rs = null;
		Vector vectorRS = new Vector();

		try {
			Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setMaxRows(2000);
			rs = stmt.executeQuery(SqlString);
			ResultSetMetaData rsmd = rs.getMetaData();
			int ColCounter = rsmd.getColumnCount(); // 获取列的数量
			while (rs.next()) {
				// Each row becomes one Hashtable keyed by column name. If two columns share a
				// name, as in a join selecting id from two tables, the later column overwrites the
				// earlier one.
				Hashtable RecordHt = new Hashtable();
				for (int i = 0; i < ColCounter; i++) {
					// Column indexes in JDBC start at 1, hence i + 1. Values pass through
					// Tools.ConvNull before insertion because Hashtable rejects null.
					RecordHt.put(rsmd.getColumnName(i + 1), Tools.ConvNull(rs.getString(i + 1)));
				}
				vectorRS.add(RecordHt);
			}
			rs.close();
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			sqle.printStackTrace();

		} catch (NullPointerException e) {
			System.out.println(this.ErrorMsg + "query()--------NullPointer--------");
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			e.printStackTrace();
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			e.printStackTrace();
		}
		// Errors are logged but not rethrown, so the caller gets the rows collected so far. An
		// empty Vector may mean either no rows or a failure.
		return vectorRS;
	}

	/**
	 * Builds rows the same way as query(Connection, String), but opens its own connection through
	 * getConnection and closes it before returning.
	 */
	public Vector query(String SqlString) {
		ResultSet rs = null;
		Connection conn = null;
		Vector vectorRS = new Vector();

		try {
			conn = getConnection();
			Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmt.setMaxRows(2000);
			rs = stmt.executeQuery(SqlString);
			ResultSetMetaData rsmd = rs.getMetaData();
			int ColCounter = rsmd.getColumnCount(); // 获取列的数量
			while (rs.next()) {
				Hashtable RecordHt = new Hashtable();
				for (int i = 0; i < ColCounter; i++) {
					RecordHt.put(rsmd.getColumnName(i + 1), Tools.ConvNull(rs.getString(i + 1)));
				}
				vectorRS.add(RecordHt);
			}
			rs.close();
			conn.close();
		} catch (SQLException sqle) {
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			sqle.printStackTrace();

		} catch (NullPointerException e) {
			System.out.println(this.ErrorMsg + "query()--------NullPointer--------");
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			e.printStackTrace();
		} catch (Exception e) {
			Tools.displayMsg(this.ErrorMsg + "query() " + "SqlString =" + SqlString);
			e.printStackTrace();
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vectorRS;
	}

	/**
	 * These four setters feed only the public no-argument getConnWithoutPool().
	 */
	public void setDataBaseDriver(String dataBaseDriver) {
		this.dataBaseDriver = dataBaseDriver;
	}

	public void setDataBasePass(String dataBasePass) {
		this.dataBasePass = dataBasePass;
	}

	public void setDataBaseURL(String dataBaseURL) {
		this.dataBaseURL = dataBaseURL;
	}

	public void setDataBaseUser(String dataBaseUser) {
		this.dataBaseUser = dataBaseUser;
	}

	/**
	 * Changes the slot-1 flag on this instance only. execBatchSQL(String[]) builds a new instance
	 * and does not see it.
	 */
	public void setHasConnectionPool(boolean hasConnectionPool) {
		this.hasConnectionPool = hasConnectionPool;
	}
}
