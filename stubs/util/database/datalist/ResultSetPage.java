/*
 * Stand-in for the util.database.datalist paging library, which no registry serves:
 * only the members PageBean calls, paging over a scrollable JDBC ResultSet.
 */
package util.database.datalist;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class ResultSetPage
{
	private ResultSet rs;
	private String[] columns;

	/** rs must be scrollable; its current row does not matter. */
	public ResultSetPage(Connection conn, ResultSet rs) throws SQLException
	{
		this.rs = rs;
		ResultSetMetaData md = rs.getMetaData();
		columns = new String[md.getColumnCount()];
		for (int i = 0; i < columns.length; i++)
		{
			columns[i] = md.getColumnName(i + 1);
		}
	}

	public int size() throws SQLException
	{
		return rs.last() ? rs.getRow() : 0;
	}

	public String[] getColumns()
	{
		return columns;
	}

	/** The rows from index start (0-based), at most count of them. */
	public DataList getListChunk(int start, int count) throws SQLException
	{
		DataList list = new DataList();
		if (count > 0 && rs.absolute(start + 1))
		{
			do
			{
				String[] row = new String[columns.length];
				for (int i = 0; i < row.length; i++)
				{
					row[i] = rs.getString(i + 1);
				}
				list.add(row);
			}
			while (list.size() < count && rs.next());
		}
		return list;
	}

	public void close() throws SQLException
	{
		rs.close();
	}
}
