<%@ page contentType="text/html; charset=GBK" pageEncoding="UTF-8"
    import="java.util.Properties,com.prilabex.cc.admin.UserManager,com.prilabex.cc.menu.MenuInfoBean,com.prilabex.cc.common.PageBean,com.prilabex.cc.common.Tools" %>
<html>
<head><title>呼叫中心</title></head>
<body>
<%-- 示例页面：用户登录、查询（QueryServlet）、Excel导入（ExcelServlet），两个Servlet都以本页为ResultPage --%>
<h3>登录</h3>
<form method="post" action="index.jsp">
  用户 <input type="text" name="usid"> 口令 <input type="password" name="pass">
  <input type="submit" value="登录">
</form>
<%
  String usid = request.getParameter("usid");
  if (usid != null) {
    UserManager um = new UserManager();
    if (um.checkUser(usid, request.getParameter("pass"))) {
      Properties user = um.getUserPro();
      String role = user.getProperty("DEFAULTROLER");
      MenuInfoBean menu = new MenuInfoBean();
      menu.InitBean(role, true);
%>
<p>姓名：<%= Tools.toHtml(user.getProperty("UNM")) %> 默认角色：<%= Tools.toHtml(role) %></p>
<p><%= Tools.toHtml(menu.getAppletParaStr()) %></p>
<%
    } else {
%>
<p>用户名或口令错误！</p>
<%
    }
  }
%>

<h3>客户查询</h3>
<form method="post" action="QueryServlet">
  <input type="hidden" name="TableName" value="Customer">
  <input type="hidden" name="QueryFields" value="CNAME">
  <input type="hidden" name="CNAME_Flag" value="1">
  <input type="hidden" name="CNAME_Type" value="0">
  <input type="hidden" name="ConnecticeWord" value="and">
  <input type="hidden" name="OrderBy" value="CID">
  <input type="hidden" name="ResultPage" value="/index.jsp">
  姓名 <select name="CNAME_Relation">
    <option value="11">包含</option><option value="12">开头是</option>
    <option value="13">结尾是</option><option value="14">等于</option>
  </select>
  <input type="text" name="CNAME_Value"> <input type="submit" value="查询">
</form>
<%
  String querySql = (String) session.getAttribute("QuerySql");
  if (querySql != null) {
    PageBean pb = new PageBean(querySql);
    if (request.getParameter("StartIndex") != null) {
      pb.setStartIndex(Integer.parseInt(request.getParameter("StartIndex")));
    }
    if (request.getParameter("page") != null && request.getParameter("page").length() > 0) {
      pb.setRequestPage(Integer.parseInt(request.getParameter("page")));
    }
    String[] columns = pb.getColumns();
    String[][] records = pb.getRecords();
    if (records == null) {
%>
<p>没有符合条件的记录。</p>
<%
    } else {
%>
<table border="1">
<tr><% for (int i = 0; i < columns.length; i++) { %><th><%= Tools.toHtml(columns[i]) %></th><% } %></tr>
<% for (int r = 0; r < records.length; r++) { %>
<tr><% for (int i = 0; i < records[r].length; i++) { %><td><%= Tools.toHtml(records[r][i]) %></td><% } %></tr>
<% } %>
</table>
<form method="get" action="index.jsp"><%= pb.getNavigator2("index.jsp") %></form>
<%
    }
    pb.close();
  }
%>

<h3>外呼任务导入</h3>
<form method="post" action="ExcelServlet" enctype="multipart/form-data">
  <input type="hidden" name="ResultPage" value="/index.jsp">
  Excel文件（12列） <input type="file" name="file"> <input type="submit" value="导入">
</form>
<%
  Properties imp = (Properties) request.getAttribute("OBFileImport");
  if (imp != null) {
%>
<p>行数：<%= imp.getProperty("rowCount") %> 成功：<%= imp.getProperty("successedCount") %>
  <%= Tools.toHtml(imp.getProperty("errorMsg")) %></p>
<%
  }
%>
</body>
</html>
