/*
 * Stand-in for the util.database.datalist paging library, which no registry serves:
 * walks the rows of a DataList.
 */
package util.database.datalist;

import java.util.Iterator;

public class DataListIterator
{
	private Iterator<String[]> it;

	DataListIterator(Iterator<String[]> it)
	{
		this.it = it;
	}

	public boolean hasNext()
	{
		return it.hasNext();
	}

	public String[] next()
	{
		return it.next();
	}
}
