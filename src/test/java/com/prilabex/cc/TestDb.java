package com.prilabex.cc;

import com.prilabex.cc.db.DBManager;
import com.prilabex.cc.servlet.InitParaServlet;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Test helper: the container's start-up of InitParaServlet, SQL with parameters for the tests' own rows,
 * and what this process holds open.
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

    /** The targets of /proc/self/fd: files by path, sockets as socket:[n]. */
    public static List<String> openFiles() {
        List<String> open = new ArrayList<String>();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                open.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (Exception gone) {
                // the listing's own descriptor is closed by now
            }
        }
        return open;
    }

    public static int openSockets() {
        int n = 0;
        for (String f : openFiles()) if (f.startsWith("socket:")) n++;
        return n;
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }
}
