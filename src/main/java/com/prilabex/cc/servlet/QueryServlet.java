/*
 * Builds a SELECT statement from request parameters, stores it as the QuerySql attribute on both
 * the request and the session, and forwards to the page named by ResultPage. With all_records
 * equal to all, it joins ReturnFields, TableName, GobalCondition and OrderBy directly. Otherwise
 * it turns each field listed in QueryFields that has a _Flag parameter into a FieldSQL and lets
 * ProcessSQL.process() assemble the statement. doPost delegates to doGet.
 */
package com.prilabex.cc.servlet;

import com.prilabex.cc.common.Tools;
import com.prilabex.cc.db.FieldSQL;
import com.prilabex.cc.db.ProcessSQL;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class QueryServlet extends HttpServlet {
        private static final String CONTENT_TYPE = "text/html; charset=GBK";

        public void init() throws ServletException {
        }

        public void doGet(HttpServletRequest request,
                          HttpServletResponse response) throws
                ServletException, IOException {
                String sql = "";
                String GobalCondition = request.getParameter("GobalCondition");
                // An empty condition becomes null, so both branches treat it the same as an absent
                // one.
                if (GobalCondition == null || GobalCondition.length() == 0) {
                        GobalCondition = null;
                }

                String TableName = request.getParameter("TableName");
                if (TableName == null) {
                        TableName = "";
                }
                String QueryFields = request.getParameter("QueryFields");
                if (QueryFields == null) {
                        QueryFields = "";
                }

                String ReturnFields = request.getParameter("ReturnFields");
                if (ReturnFields == null) {
                  // A missing ReturnFields selects every column; an empty string is kept as it is.
                  ReturnFields = "*";
                }

                String OrderBy = request.getParameter("OrderBy");
                if (OrderBy == null) {
                        OrderBy = "";
                }

                String ConnecticeWord = request.getParameter("ConnecticeWord");
                if (ConnecticeWord == null) {
                        ConnecticeWord = "";
                }

                String ResultPage = request.getParameter("ResultPage");
                if (ResultPage == null) {
                        ResultPage = "";
                }
                String isAllRecorders = request.getParameter("all_records");
                if (isAllRecorders == null) {
                        isAllRecorders = "";
                }
                // Any value other than exactly all, including a missing parameter, takes the
                // field-by-field branch.
                if (!isAllRecorders.equals("all")) {
                        //如果不是返回所有的记录，按查询字段组装条件。
                StringTokenizer st = new StringTokenizer(QueryFields, ",");

                FieldSQL[] fields = null;
                Vector vecFields = new Vector();
                int FieldCounter = 0;
                // Field names come from the comma-separated QueryFields list; for
                // QueryFields=name,age the servlet reads name_Flag, name_Type, name_Relation,
                // name_Value and the same for age. StringTokenizer drops empty tokens.
                while (st.hasMoreTokens()) {
                        String field = st.nextToken();

                        String field_Value = "";
                        // Only the presence of _Flag matters, not its value; fields without it are
                        // left out of the query.
                        if (request.getParameter(field + "_Flag") != null) {

                        FieldSQL fieldSQL = new FieldSQL();
                        String field_Type = request.getParameter(field +
                                                                 "_Type");
                        String field_Relation = request.getParameter(field +
                                "_Relation");
                        // Re-decodes the value from ISO-8859-1 bytes as GB2312. If _Value is
                        // absent, the first assignment leaves field_Value null and the exception
                        // from getBytes is swallowed, so null is what reaches setFieldValue.
                        try {
                                field_Value = request.getParameter(field +
                                                                           "_Value");
					field_Value = new String(field_Value.getBytes("8859_1"),"GB2312");
					System.out.println("===========================================");
				} catch (Exception e) {}
				
                        fieldSQL.setFieldName(field);
                        // A missing or non-numeric _Type or _Relation throws
                        // NumberFormatException, which is not caught here and propagates out of
                        // doGet.
                        fieldSQL.setFieldType(Integer.parseInt(field_Type));
                        fieldSQL.setFieldRelation(Integer.parseInt(field_Relation));

                        // Compared as text against each constant's decimal form, so a zero-padded
                        // type such as 07 passes parseInt but never matches. Date, datetime and
                        // time fields take a before/after range and a format instead of a single
                        // value.
                        if (field_Type.equals(Integer.toString(FieldSQL.TYPE_INFORMIX_DATE)) ||
                            field_Type.equals(Integer.toString(FieldSQL.TYPE_INFORMIX_DATETIME)) ||
                            field_Type.equals(Integer.toString(FieldSQL.TYPE_INFORMIX_TIME))) {
                                String befDate = request.getParameter(field +
                                        "_befDate");
                                String aftDate = request.getParameter(field +
                                        "_aftDate");
                                String fldDateFormat = request.getParameter(field +
                                        "_DateFormat");
                                fieldSQL.setBefDate(befDate);
                                fieldSQL.setAftDate(aftDate);
                                fieldSQL.setFieldDateFormat(fldDateFormat);

                        } else {
                                fieldSQL.setFieldValue(field_Value);
                        }
                        vecFields.add(fieldSQL);
                        }

                // With no flagged fields the array has length 0 rather than null.
                FieldCounter = vecFields.size();

                fields = new FieldSQL[FieldCounter];

                Tools.debug("TableName:" + TableName + "-QueryFields:" +
                            QueryFields + "\n" + "-ReturnFields:" + ReturnFields +
                            "-OrderBy:" + OrderBy + "\n" + "-ConnecticeWord:" +
                            ConnecticeWord + "FieldCounter = " + FieldCounter
                           );
                for (int i = 0; i < FieldCounter; i++) {
                        fields[i] = (FieldSQL) vecFields.get(i);
                        Tools.debug("Fields : " + fields[i].toString());
                }
                }
                ProcessSQL preSQL = new ProcessSQL();

                preSQL.setTableName(TableName);
                preSQL.setReturnFiels(ReturnFields);
                preSQL.setGlobalCondition(GobalCondition);
                preSQL.setOrderBy(OrderBy);
                preSQL.setConnectiveWord(ConnecticeWord);
                preSQL.setFields(fields);

                sql = preSQL.process();
	       	} else {
                        //返回所有记录的查询
                        sql = "select  " + ReturnFields + "  from  " + TableName;
                        // With ReturnFields missing, TableName=t and OrderBy=id this gives "select
                        // *  from  t  ORDER BY id"; a condition is wrapped in parentheses after
                        // where.
                        if (GobalCondition != null && GobalCondition.length() > 0) {
                                sql += "  where (" + GobalCondition + ")";
                        }

                        if (OrderBy.length() > 0) {
                                sql += "  ORDER BY " + OrderBy;
                        }
                }
                Tools.debug("查询的sql:" + sql);

                request.setAttribute("QuerySql", sql);
                HttpSession session = request.getSession(true);
                // The session copy outlives this request, unlike the request attribute.
                session.setAttribute("QuerySql", sql);

                response.setContentType(CONTENT_TYPE);
                // When Tools.isProtectedPage accepts the page name, the client gets 404 and
                // nothing is forwarded.
                if (Tools.isProtectedPage(ResultPage)) {
                        response.sendError(HttpServletResponse.SC_NOT_FOUND);
                        return;
                }
                RequestDispatcher rd = request.getRequestDispatcher(ResultPage);
                rd.forward(request, response);
        }

        public void doPost(HttpServletRequest request,
                           HttpServletResponse response) throws
                ServletException, IOException {
                doGet(request, response);
        }

        public void destroy() {
        }

}
