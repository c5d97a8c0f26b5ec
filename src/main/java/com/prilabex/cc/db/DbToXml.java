/*
 * Exports every row of a named table into an XML file at a fixed path. Each row becomes a child
 * element of one root element, holding one child element per column named after that column. The
 * connection comes from DBManager.getConnection, and the result set, statement and connection are
 * closed before the file is written.
 */
package com.prilabex.cc.db;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class DbToXml {
	public boolean DbExportToXml(String table) throws Exception {

		// The table name is placed straight into the query; for example, "dep" gives "select *
		// from dep".
		String sql = "select * from " + table;
		DBManager db = new DBManager();
		Connection conn = db.getConnection();
		Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);

		ResultSet rs = stmt.executeQuery(sql);
		Document document = new Document(new Element("联系人列表"));
		Element contact;
		Element column;
		ResultSetMetaData rsmd = rs.getMetaData();
		int numberOfColumns = rsmd.getColumnCount();
		int i = 0;
		while (rs.next()) {
			contact = new Element("联系人");
			document.getRootElement().addContent(contact);
			for (i = 1; i <= numberOfColumns; i++) {
				String value = rs.getString(i);
				// A null column value becomes empty text. Other values are re-encoded by taking
				// their ISO-8859-1 bytes and decoding them as GB2312.
				String text = (value == null) ? "" : new String(value.getBytes("ISO-8859-1"), "gb2312");

				// Column names become element names, so a name that is not a legal XML name makes
				// JDOM throw.
				column = new Element(rsmd.getColumnName(i)).setText(text);
				contact.addContent(column);

			}
		}

		rs.close();
		stmt.close();
		conn.close();

		XMLOutputter outp = new XMLOutputter();

		// Each call writes to this same file and replaces what an earlier call wrote. The method
		// returns true only if no exception occurred before this point.
		FileOutputStream out = new FileOutputStream("d:\\data.xml");
		outp.output(document, out);
		out.close();

		System.out.print("XML 文档生成完毕！");
		return true;
	}
}
