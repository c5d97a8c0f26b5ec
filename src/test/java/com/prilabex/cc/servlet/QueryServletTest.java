/*
 * Posts a mock search form to QueryServlet.doPost and compares the SQL text it builds, character
 * for character. Every call must forward to the ResultPage and store the same SQL as a request
 * attribute and in the session.
 */
package com.prilabex.cc.servlet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class QueryServletTest {

    /**
     * Only CNAME has a _Flag parameter, so CSEX is left out of the where clause even though it is
     * listed in QueryFields and has a type, relation and value.
     */
    private static MockHttpServletRequest form() {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/QueryServlet");
        request.addParameter("TableName", "Customer");
        request.addParameter("QueryFields", "CNAME,CSEX");
        request.addParameter("CNAME_Flag", "1");
        request.addParameter("CNAME_Type", "0");
        request.addParameter("CNAME_Relation", "11");
        request.addParameter("CNAME_Value", "Zhang");
        request.addParameter("CSEX_Type", "0");
        request.addParameter("CSEX_Relation", "14");
        request.addParameter("CSEX_Value", "F");
        request.addParameter("ConnecticeWord", "and");
        request.addParameter("OrderBy", "CID");
        request.addParameter("ResultPage", "/result.jsp");
        return request;
    }

    /**
     * A new response and servlet are made on every call, so one request can be queried again after
     * its parameters change.
     */
    private static String query(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        new QueryServlet().doPost(request, response);
        assertEquals("/result.jsp", response.getForwardedUrl());
        assertEquals(request.getAttribute("QuerySql"), request.getSession().getAttribute("QuerySql"));
        return (String) request.getAttribute("QuerySql");
    }

    @Test
    public void onlyFlaggedFieldsGoIntoTheSql() throws Exception {
        // Spaces are compared exactly, so any change to the spacing the servlet emits breaks these
        // tests.
        assertEquals("select  * from Customer  where  (CNAME  LIKE  '%Zhang%'  )    ORDER BY  CID  ", query(form()));
    }

    @Test
    public void allRecordsGivesThePlainSelect() throws Exception {
        MockHttpServletRequest request = form();
        // all_records drops the conditions but keeps the ORDER BY clause.
        request.addParameter("all_records", "all");
        assertEquals("select  *  from  Customer  ORDER BY CID", query(request));
    }

    @Test
    public void withoutOrderByThereIsNoOrderClause() throws Exception {
        MockHttpServletRequest request = form();
        // Without OrderBy, neither form of the query gets an order clause.
        request.removeParameter("OrderBy");
        assertEquals("select  * from Customer  where  (CNAME  LIKE  '%Zhang%'  )    ", query(request));
        request.addParameter("all_records", "all");
        assertEquals("select  *  from  Customer", query(request));
    }
}
