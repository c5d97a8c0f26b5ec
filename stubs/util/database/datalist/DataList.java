/*
 * Stand-in for the util.database.datalist paging library, which no registry serves:
 * the rows of one page, as ResultSetPage.getListChunk returns them.
 */
package util.database.datalist;

import java.util.ArrayList;
import java.util.List;

public class DataList
{
	private List<String[]> rows = new ArrayList<String[]>();

	void add(String[] row)
	{
		rows.add(row);
	}

	public int size()
	{
		return rows.size();
	}

	public DataListIterator iterator()
	{
		return new DataListIterator(rows.iterator());
	}
}
