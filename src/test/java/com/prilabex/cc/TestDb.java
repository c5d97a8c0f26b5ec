package com.prilabex.cc;

import com.prilabex.cc.db.DBManager;
import com.prilabex.cc.servlet.InitParaServlet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Test helper: the container's start-up of InitParaServlet, and SQL with parameters for the tests' own rows.
 */
public class TestDb {

    /** A servlet config as web.xml gives InitParaServlet, over src/main/webapp. */
    public static MockServletConfig config() {
        MockServletConfig config = new MockServletConfig(new MockServletContext("src/main/webapp", new FileSystemResourceLoader()));
        config.addInitParameter("paraFile", "/WEB-INF/cc.properties");
        return config;
    }

    /** Loads the settings the way the container does, once. */
    public static void init() throws Exception {
        if (InitParaServlet.prop == null) new InitParaServlet().init(config());
    }

    public static int exec(String sql, Object... params) throws Exception {
        init();
        Connection conn = new DBManager().getConnection();
        try {
            return prepare(conn, sql, params).executeUpdate();
        } finally {
            conn.close();
        }
    }

    /** The first column of the first row, or null. */
    public static String value(String sql, Object... params) throws Exception {
        init();
        Connection conn = new DBManager().getConnection();
        try {
            ResultSet rs = prepare(conn, sql, params).executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            conn.close();
        }
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }
}
