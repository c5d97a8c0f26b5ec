/*
 * Wraps the result of one SQL query so that a web page can show it a page at a time and draw HTML
 * navigation bars for it. The constructor reads page size and group size from the
 * InitParaServlet.prop properties. It then opens a connection through DBManager, runs the query,
 * and keeps a ResultSetPage when rows come back. Callers set the zero-based record offset with
 * setStartIndex or setRequestPage, read that page's rows with getRecords, and render one of the
 * getNavigator bars. The bars share lastStartIndex and lastNavigator as a cache. The connection
 * stays open until close is called.
 */
package com.prilabex.cc.common;

import com.prilabex.cc.db.DBManager;
import com.prilabex.cc.servlet.InitParaServlet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import util.database.datalist.DataList;
import util.database.datalist.DataListIterator;
import util.database.datalist.ResultSetPage;

/**
 * 分页类
 */

public class PageBean
{
	/**
	 * Prefix naming this class, put before every message passed to Tools.displayMsg so the failing
	 * method can be identified.
	 */
	private String  ErrorMsg = "=======Exception :com.prilabex.cc.common.PageBean.";

	/** 分页对象 */
	private ResultSetPage rsPage = null;
	/**
	 * The connection is opened in the constructor and kept for the bean's lifetime; the
	 * ResultSetPage is built on it, and only close releases it.
	 */
	private DBManager db = null;
	private Connection connection = null;
	/**
	 * Holds the rows of the most recent getRecords call; close drops it.
	 */
	private DataList chunk = null;
	private DataListIterator it = null;
	/**行起始记录位置*/
	private int startIndex = 0;

	/**每页记录数*/
	private int countPerPage = 10;
	/**最后显示的导航条*/
	private String lastNavigator = null;
	/**最后起始记录位置*/
	private int lastStartIndex = 0;

	/** 是否是查询方式1，查询 ，0 第一次进入查询页面，2 前一组查询，3 后一组查询*/
	private String isSumbit = "0";

	/**每组包含的页数*/
	private int pagesPerGroup = 10;


	/**向前，向后 的箭头符号显示,{"&lt;--","--&gt;"},{"<<=","=>>"}等格式*/
	private String[] navigatorSymbol = {"&lt;--", "--&gt;"};
	/**向前、向后的文字颜色   red,blue,black  等*/
	private String[] navigatorColor = {"color:blue", "color:red"};

	/**构造方法1 参数 sql ：执行查询的sql串*/
	public PageBean(String sql)
	{
		// When the properties are absent, the defaults of 10 records per page and 10 pages per
		// group stay. A non-numeric value makes Integer.parseInt throw out of the constructor,
		// because this runs before the try block.
		Properties prop = InitParaServlet.prop;
		if (prop != null)
		{
			if(prop.getProperty("page.records.count") != null )
				countPerPage= Integer.parseInt(prop.getProperty("page.records.count"));
			if(prop.getProperty("group.page.count") != null)
				pagesPerGroup = Integer.parseInt(prop.getProperty("group.page.count"));
		}
		else
		{
			System.out.println("请在服务器环境下（如Tomcat），使用页面参数的设置！");
		}


		db = new DBManager();
		connection = db.getConnection();

		try
		{
			// rsPage is created only when the query returns at least one row. An empty or null
			// result leaves it null, so getColumns and getRecords return null and the record count
			// is 0.
			ResultSet rs = db.getResult(connection, sql);
			if (rs != null)
			{
				if (rs.next())
				{
					rsPage = new ResultSetPage(connection, rs);
				}
				else
				{
					rsPage = null;
				}

			}
		}
		catch (SQLException sqle)
		{
			// On any failure the opened resources are released at once, and the bean then behaves
			// as an empty result with rsPage null.
			this.close();
			Tools.displayMsg(ErrorMsg+"PageBean()  "+sqle.getMessage());
			sqle.printStackTrace();
		}
		catch (Exception e)
		{
			this.close();
			Tools.displayMsg(ErrorMsg+"PageBean()  "+e.getMessage());
			e.printStackTrace();
		}
		countPerPage = getCountPerPage();
	}
	/**返回每页记录数*/
	public int getCountPerPage()
	{
		return countPerPage;
	}

	/**设定每页记录数。注意:该参数>0 或 >=0，如果参数值 <0 ,则表示显示所有记录*/
	public void setCountPerPage(int countPerPage)
	{
		// A negative value puts everything on one page: the page size becomes the current record
		// count, so 23 records give one page of 23. With no result that count is 0.
		if (countPerPage < 0)
		{
			this.countPerPage = getTotalRecCount();
		}
		else
		{
			this.countPerPage = countPerPage;
		}
	}
	/**设置起始记录位置*/
	public void setStartIndex(int startIndex)
	{
		this.startIndex = startIndex;
	}

	/**设置请求页，起始值为1 */
	public void setRequestPage(int requestPage)
	{
		// Clamps the 1-based page into 1..getTotalPage() before converting it. Page 3 at 10 per
		// page gives startIndex 20; page 9 when there are only 3 pages becomes page 3, also offset
		// 20.
		if (requestPage <= 0)
		{
			requestPage = 1;
		}
		else if (requestPage > getTotalPage())
		{
			requestPage = getTotalPage();
		}
		startIndex = (requestPage - 1) * getCountPerPage();
	}

	/**返回当前记录起始位置值*/
	public int getStartIndex()
	{
		return startIndex;
	}

	/**取得换页请求类型*/
	public String getIsSumbit()
	{
		return isSumbit;
	}

	/**设置换页请求类型*/
	public void setIsSumbit(String isSumbit)
	{
		this.isSumbit = isSumbit;
	}

	/**返回最新的导航条*/
	public String getLastNavigator()
	{
		return lastNavigator;
	}

	/**设置最新的导航条*/
	public void setLastNavigator(String lastNavigator)
	{
		this.lastNavigator = lastNavigator;
	}

	/**取得分页导航条上每组的页数*/
	public int getPagesPerGroup()
	{
		return pagesPerGroup;
	}

	/**设置分页导航条上每组的页数*/
	public void setPagesPerGroup(int pagesPerGroup)
	{
		this.pagesPerGroup = pagesPerGroup;
	}

	/**
	 * 返回结果集的列名.
	 */
	public String[] getColumns()
	{
		if (rsPage == null)
		{
			return null;
		}
		return rsPage.getColumns();
	}

	/**
	 * 提取当前所要显示的行chunk.
	 */
	public String[][] getRecords() throws Exception
	{

		if (rsPage == null)
		{
			return null;
		}
		// Fetches up to countPerPage rows starting at startIndex and copies each row array in
		// iteration order. The array is sized from chunk.size(), so a short last page yields fewer
		// rows.
		chunk = rsPage.getListChunk(startIndex, countPerPage);
		String[][] records = new String[chunk.size()][];
		it = chunk.iterator();

		int i = 0;
		while (it.hasNext())
		{
			records[i] = it.next();
			i++;
		}
		return records;
	}

	public void close()
	{
		try
		{
			// Closes the page wrapper and the connection and drops the cached rows. The finally
			// block repeats the closes for anything left open when the first pass threw. Closing
			// an already closed JDBC Connection is a no-op, so a repeated close has no further
			// effect.
			if(rsPage != null)
			{
				rsPage.close();
			  rsPage = null;
			}
			if(chunk != null)
			{
				chunk = null;
			}
			if(connection!=null)
				connection.close();
		}
		catch(SQLException sqle)
		{
			Tools.displayMsg(ErrorMsg+"close()  "+sqle.getMessage());
			sqle.printStackTrace();
		}
		catch(Exception e)
		{
			Tools.displayMsg(ErrorMsg+"close()  "+e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(rsPage != null)
				{
					rsPage.close();
					rsPage = null;
				}

				if(connection!=null)
				connection.close();
			}
			catch(Exception e)
			{
				Tools.displayMsg(ErrorMsg+"close()  "+e.getMessage());
				e.printStackTrace();
			}

		}

	}




	/**
	 * Builds a previous/next bar with a "page X of Y" label. It returns the cached lastNavigator
	 * when startIndex has not moved since the last build. That cache is shared by the navigators,
	 * so whichever one ran last for this offset supplies the HTML.
	 */
	public String getNavigator1(String targetPage)
	{
		String navigatorString = "";
		if (startIndex == lastStartIndex && lastNavigator != null)
		{
			navigatorString = lastNavigator;
		}
		else
		{
			StringBuffer strNav = new StringBuffer();

			strNav.append("<a  href='");
			strNav.append(targetPage);
			strNav.append("?IsSumbit=1&StartIndex=");
			// getForwardIndex and getBehindIndex clamp the offsets, so on the first or last page
			// these links point back at the current page.
			strNav.append(getForwardIndex());
			strNav.append("'>前一页</a>");
			strNav.append("&nbsp;&nbsp;&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?IsSumbit=1&StartIndex=");
			strNav.append(getBehindIndex());
			strNav.append("'>后一页</a>");
			strNav.append("&nbsp;&nbsp;&nbsp;&nbsp;");

			strNav.append("第" + getCurrentPage() + "页/共" + getTotalPage() + "页");
			navigatorString = strNav.toString();

			lastStartIndex = startIndex;
			lastNavigator = navigatorString;
		}
		return navigatorString;
	}

	/**
	 * Full bar with page and record totals, first/previous/next/last links, and a page-number text
	 * box with a GO submit button. The box and button only submit when the output sits inside a
	 * form.
	 */
	public String getNavigator2(String targetPage)
	{

		String navigatorString = "";

		if (startIndex == lastStartIndex && lastNavigator != null)
		{

			navigatorString = lastNavigator;

		}
		else
		{

			StringBuffer strNav = new StringBuffer();
			strNav.append("第" + getCurrentPage() + "页/共" + getTotalPage() + "页");
			strNav.append("&nbsp;&nbsp;共" + getTotalRecCount() + "条记录");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=0");
			strNav.append("'>首页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a  href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getForwardIndex());
			strNav.append("'>前一页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?IsSumbit=1&StartIndex=");
			strNav.append(getBehindIndex());
			strNav.append("'>后一页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getStartIndexForEndPage());
			strNav.append("'>尾页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("转<input type=\"text\" name=\"page\" size=\"4\" style=\"font-size:9px\">页");

			strNav.append(
					"<input type=\"submit\" name=\"submit\" size=\"4\" value=\"GO\" style=\"font-size:9px\">");

			navigatorString = strNav.toString();

			lastStartIndex = startIndex;
			lastNavigator = navigatorString;

		}
		return navigatorString;
	}
  /**
	 * 显示分页导航条的方法
	 * @param targetPage 根据本URL向后台提取下一页数据
	 * @param paraValue  翻页时传递上一页面的过去参数
	 * @return String  返回分页导航条html格式字符串
	 */
	public String getNavigator2(String targetPage, String paraValue)
	{

		// Same bar as the one-argument form, but paraValue is added to every link as extra query
		// text and repeated in a hidden field named para, so the caller's parameters survive
		// paging. It is HTML-escaped in both places: "a=1&b=2" becomes "a=1&amp;b=2", which the
		// browser reads back as "a=1&b=2".
		String navigatorString = "";

		if (startIndex == lastStartIndex && lastNavigator != null)
		{

			navigatorString = lastNavigator;

		}
		else
		{

			StringBuffer strNav = new StringBuffer();

			strNav.append("第" + getCurrentPage() + "页/共" + getTotalPage() + "页");

			strNav.append("&nbsp;&nbsp;共" + getTotalRecCount() + "条记录");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=0");
			strNav.append("&" + escapeHtml(paraValue));
			strNav.append("'>首页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a  href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getForwardIndex());
			strNav.append("&" + escapeHtml(paraValue));
			strNav.append("'>前一页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?IsSumbit=1&StartIndex=");
			strNav.append(getBehindIndex());
			strNav.append("&" + escapeHtml(paraValue));
			strNav.append("'>后一页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getStartIndexForEndPage());
			strNav.append("&" + escapeHtml(paraValue));
			strNav.append("'>尾页</a>");
			strNav.append("&nbsp;&nbsp;");

			strNav.append("转<input type=\"text\" name=\"page\" size=\"4\" style=\"font-size:9px\">页");
			strNav.append(
					"<input type=\"submit\" name=\"submit\" size=\"4\" value=\"GO\" style=\"font-size:9px\">");
			strNav.append("<input type=\"hidden\" name=\"para\" value=\""+escapeHtml(paraValue)+"\">");

			navigatorString = strNav.toString();

			lastStartIndex = startIndex;
			lastNavigator = navigatorString;

		}
		return navigatorString;

	}

	/**
	 * Numbered-page bar. It never checks the cache, but its result still replaces the shared
	 * cached bar and offset.
	 */
	public String getNavigator3(String targetPage)
	{

		String navigatorString = "";
		StringBuffer strNav = new StringBuffer();
		// The previous link appears only when the offset is past the first record.
		if (startIndex > 0)
		{
			strNav.append("<a  href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getForwardIndex());
			strNav.append("'>前一页</a>");
			strNav.append("&nbsp;&nbsp;");

		}
		int i = 0;
		int endI = 0;
		int currentPageTemp = getCurrentPage();

		// Lists pages up to pagesPerGroup on each side of the current page, clipped to 1..total.
		// For current page 15 with groups of 10, that is pages 5 to 25; the current page is plain
		// text and the others are links.
		if (currentPageTemp > getPagesPerGroup())
		{
			i = currentPageTemp - getPagesPerGroup();
		}
		if (i < 1)
		{
			i = 1;
		}

		endI = currentPageTemp + getPagesPerGroup() + 1;
		while ( (i < endI) && (i <= getTotalPage()))
		{
			if (i == currentPageTemp)
			{
				strNav.append(i);
				strNav.append("&nbsp;&nbsp;");
			}
			else
			{
				strNav.append("<a href='");
				strNav.append(targetPage);
				strNav.append("?StartIndex=");
				strNav.append(getStartIndexForPage(i));
				strNav.append("'>[" + i + "]</a>");
				strNav.append("&nbsp;&nbsp;");
			}
			i++;
		}

		// The next link appears only while later pages exist.
		if (currentPageTemp < getTotalPage())
		{
			strNav.append("<a href='");
			strNav.append(targetPage);
			strNav.append("?StartIndex=");
			strNav.append(getBehindIndex());

			strNav.append("'>后一页</a>");
			strNav.append("&nbsp;&nbsp;");

		}
		navigatorString = strNav.toString();

		lastStartIndex = startIndex;
		lastNavigator = navigatorString;

		return navigatorString;

	}

	/**
	 * Group navigator driven by isSumbit, which its own links set. Mode "0" resets to the first
	 * record, "1" aligns the group to its boundary, "2" steps the offset back one group, and "3"
	 * starts the group at the current offset. Any other value leaves the group at record 0.
	 */
	public String getNavigator4(String targetPage)
	{

		if (getLastStartIndex() == startIndex && lastNavigator != null && lastNavigator.length() != 0)
		{
			return lastNavigator;
		}

		// lastStartIndex is stored before the mode changes startIndex. The cache key and the
		// LastStartIndex sent in every link are therefore the requested offset, except in mode
		// "0", which sets both to 0.
		lastStartIndex = startIndex;

		// Example for mode "1": on page 13 with groups of 10, (13-1)/10*10+1 = 11. The group
		// starts at page 11, which is record 100 at 10 per page.
		int startIndexForGroup = 0;

		/**找出页面要显示的以pageCount为单位的起点*/
		if (isSumbit.equals("0"))
		{
			setStartIndex(0);
			startIndexForGroup = 0;
			setLastStartIndex(0);
		}
		else if (isSumbit.equals("1"))
		{
			//找出本页所在的page组的起始位置值
			startIndexForGroup = getStartIndexForPage((getCurrentPage() - 1) / pagesPerGroup * pagesPerGroup + 1);
		}
		else if (isSumbit.equals("2"))
		{
			//找出前一组page的起始位置值
			startIndexForGroup = startIndex - pagesPerGroup * countPerPage;
			// Example for mode "2": startIndex 150 at 10 per page with groups of 10 gives 50,
			// while 40 gives -60, clamped to 0. The new offset also becomes startIndex, so the
			// highlighted page moves with it.
			if (startIndexForGroup < 0)
			{
				startIndexForGroup = 0;
			}
			setStartIndex(startIndexForGroup);
		}
		else if (isSumbit.equals("3"))
		{
			//找出后一组page的起始位置值
			startIndexForGroup = startIndex;
		}

		/**开始显示导航条*/
		StringBuffer strNav = new StringBuffer();

		String strHref = ">";
		String strHome = "|<-"; /**首页*/
		String strEnd = "->|"; /**末页*/
		String strForwardGroup = "<<="; /**前一组*/
		String strBehindGroup = "=>>"; /** 下一组*/
		String strDelim = "&nbsp;";

		//以下用超级市场商品导航显示方式，如，1  2 3 4
		int intCurrentPage = getPageByStartIndex(startIndexForGroup);

		// Each link carries an IsSumbit value, so the next request runs the matching mode.
		strNav.append("<a href='" + targetPage + "?IsSumbit=1&StartIndex=");
		strNav.append(0);
		strNav.append("&LastStartIndex=");
		strNav.append(lastStartIndex);
		strNav.append("'" + "  title='首页'>" + strHome + "</a>");
		strNav.append(strDelim);
		strNav.append(strDelim);

		// The previous-group link sends this group's own start with mode "2", so the next request
		// subtracts one group from it.
		strNav.append("<a href='" + targetPage + "?IsSumbit=2&StartIndex=");
		strNav.append(startIndexForGroup);
		strNav.append("&LastStartIndex=");
		strNav.append(lastStartIndex);
		strNav.append("'" + "  title='上一组'>" + strForwardGroup + "</a>");
		strNav.append(strDelim);
		strNav.append(strDelim);

		int counter = 0;
		// At most pagesPerGroup links are shown, stopping after the last page. On exit
		// intCurrentPage is the page after the last one shown, which the next-group link uses,
		// but not past the last page.
		while ( (counter++) < getPagesPerGroup() &&
					 (intCurrentPage <= getTotalPage()))
		{
			strNav.append("<a  href='");
			strNav.append(targetPage);
			strNav.append("?IsSumbit=1&StartIndex=");
			strNav.append(getStartIndexForPage(intCurrentPage));
			strNav.append("&LastStartIndex=");
			strNav.append(lastStartIndex);
			strNav.append("' title='第");
			strNav.append(intCurrentPage);

			strNav.append("页'>");
			// The current page is drawn in red; the others show plain numbers.
			if (intCurrentPage != getCurrentPage())
			{
				strNav.append(intCurrentPage);
			}
			else
			{
				strNav.append("<font color='red'>");
				strNav.append(intCurrentPage);
				strNav.append("</font>");
			}
			strNav.append("</a>");
			strNav.append(strDelim);
			intCurrentPage++;
		}

		strNav.append(strDelim);
		strNav.append("<a href='" + targetPage + "?IsSumbit=3&StartIndex=");
		// The next-group link sends the start of the page after the last one shown, with mode "3",
		// so the next group begins there. Math.min keeps it on the last page when no pages remain.
		strNav.append(getStartIndexForPage(Math.min(intCurrentPage, getTotalPage())));
		strNav.append("&LastStartIndex=");
		strNav.append(lastStartIndex);
		strNav.append("'" + "  title='下一组'>" + strBehindGroup + "</a>");
		strNav.append(strDelim);
		strNav.append(strDelim);

		strNav.append("<a href='" + targetPage + "?IsSumbit=1&StartIndex=");
		strNav.append(getStartIndexForEndPage());
		strNav.append("&LastStartIndex=");
		strNav.append(lastStartIndex);
		strNav.append("'" + "  title='末页'>" + strEnd + "</a>");

		strNav.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		strNav.append("第" + getCurrentPage() + "页/共" + getTotalPage() + "页");

		lastNavigator = strNav.toString();
		return strNav.toString();

	}

	private static String escapeHtml(String value)
	{
		// Replaces the five HTML-special characters with entities, so the value can sit inside a
		// single- or double-quoted attribute. A null argument becomes the text "null" through
		// String.valueOf.
		String str = String.valueOf(value);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private int getForwardIndex()
	{
		int intForwardIndex = 0;

		// One page back, never below 0: startIndex 5 at 10 per page gives 0.
		intForwardIndex = getStartIndex() - getCountPerPage();
		if (intForwardIndex < 0)
		{
			intForwardIndex = 0;
		}

		return intForwardIndex;
	}

	private int getBehindIndex()
	{
		int intBehindIndex = 0;
		try
		{
			// One page on, unless that reaches past the records. With 25 records, startIndex 20
			// stays 20; with 35 records it becomes 30.
			intBehindIndex = getStartIndex() + getCountPerPage();
			if (intBehindIndex >= getTotalRecCount())
			{
				intBehindIndex = getStartIndex();
			}
		}
		catch (Exception sqe)
		{
			sqe.printStackTrace();
		}

		return intBehindIndex;
	}

	private int getStartIndexForPage(int intPage)
	{
		// Start offset of a 1-based page, clamped to 0..record count: page 0 gives 0, and page 3
		// at 10 per page gives 20.
		int intStartIndex = 0;

		//计算出要跳转到的页码应该从哪一条记录开始显示
		intStartIndex = getCountPerPage() * (intPage - 1);

		//判断，如果结果大于记录总数的最大索引，取得记录总数的最大索引
		if (intStartIndex < 0)
		{
			intStartIndex = 0;
		}

		if (intStartIndex > getTotalRecCount())
		{
			intStartIndex = getTotalRecCount();
		}

		return intStartIndex;
	}

	private int getStartIndexForEndPage()
	{
		// Start of the last page: 23 records at 10 per page give page 3, offset 20. With no
		// records the page count is 0, and the clamp yields 0.
		int intStartIndex = getStartIndexForPage(getTotalPage());
		return intStartIndex;
	}

	private int getCurrentPage()
	{
		int currentPage = 1;

		int startIndex = getStartIndex();
		int recCountPerPage = getCountPerPage();

		try
		{
			// Integer division turns the offset into a 1-based page: offset 25 at 10 per page is
			// page 3. A page size of 0 throws ArithmeticException, which is caught and leaves page
			// 1.
			currentPage = startIndex / recCountPerPage + 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return currentPage;
	}

	private int getPageByStartIndex(int index)
	{
		int currentPage = 1;
		int recCountPerPage = getCountPerPage();

		try
		{
			// Same conversion for any offset; getNavigator4 uses it to number the first link of a
			// group.
			currentPage = index / recCountPerPage + 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return currentPage;

	}

	public int getTotalPage()
	{
		int intTotalPageOld = 1;

		int totalRecCounts = 0;

		int recCountPerPage = getCountPerPage();

		try
		{
			totalRecCounts = getTotalRecCount();
			// Ceiling division: 23 records at 10 per page gives 2, and the remaining 3 records add
			// a page, 3 in all. Zero records give 0 pages; a page size of 0 is caught and returns
			// 1.
			intTotalPageOld = totalRecCounts / recCountPerPage;
			if (totalRecCounts > intTotalPageOld * recCountPerPage)
			{
				intTotalPageOld = intTotalPageOld + 1;
			}
		}
		catch (Exception sqle)
		{
			sqle.printStackTrace();
		}

		return intTotalPageOld;
	}

	private int getTotalRecCount()
	{
		int recToltalCount = 0;
		try
		{
			if (rsPage != null)
			{
				// The count is 0 both when no result was kept and when the size lookup throws
				// SQLException.
				recToltalCount = rsPage.size();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();

		}

		return recToltalCount;
	}

	/**
	 * 获取lastStartIndex值
	 * @return lastStartIndex值
	 */
	private int getLastStartIndex()
	{
		return lastStartIndex;
	}

	/**
	 *设置lastStartIndex值
	 * @param   lastStartIndex int
	 */
	private void setLastStartIndex(int lastStartIndex)
	{
		this.lastStartIndex = lastStartIndex;
	}

	public static void main (String[] arg) throws Exception  {
			// Command-line run: builds a bean over a fixed query, prints the first two columns of
			// each row on the first page and then the page size, and closes the bean.
			PageBean pg = new PageBean("select PRID,PRNM from sysparas");
			try{
				String[][] aa = pg.getRecords();
				for( int len = 0; len < aa.length; len++){
					System.out.println("value1 = " + aa[len][0]);
					System.out.println("value2 = " + aa[len][1]);
				}
				if( aa == null)
					System.out.println("aa is null");
			}
			catch(Exception e){
				e.printStackTrace();
			}

			System.out.println( pg.getCountPerPage());
			pg.close();
		}

  /**
   * Client-side check that returns true only when the form's page field is non-empty, all digits,
   * and does not start with 0, that is, a positive page number without leading zeros.
   */
  private static final String javaScript_CheckNumber =
      "<script  language=\"javascript\">" +
      "   function isInteger( objForm)" +
      "       {" +
      "           var NUM = objForm.page.value;" +
      "           var i,j,strTemp;" +
      "           strTemp=\"0123456789\";" +
      "           if ( NUM.length== 0)" +
      "               return false;" +
      "           for (i=0;i<NUM.length;i++)" +
      "           {" +
      "               j=strTemp.indexOf(NUM.charAt(i));" +
      "               if (j < 0 )" +
      "               {" +
      "                  return false;" +
      "               }" +
      "           }" +
      "          if (NUM.charAt(0)==\"0\")  return false;" +
      "          return true;" +
      "    }" +
      "</script>";


}
