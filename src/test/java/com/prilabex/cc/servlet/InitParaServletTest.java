/*
 * Checks that InitParaServlet.init loads the settings file named by its servlet config into the
 * static prop, using two known keys.
 */
package com.prilabex.cc.servlet;

import static org.junit.Assert.assertEquals;

import com.prilabex.cc.TestDb;

import org.junit.Test;

public class InitParaServletTest {

    @Test
    public void initLoadsTheSettingsFileItsInitParamNames() throws Exception {
        // The static prop is cleared first, so the assertions prove that this init call loaded it.
        InitParaServlet.prop = null;
        new InitParaServlet().init(TestDb.config());
        assertEquals("jdbc:postgresql://localhost:5432/ccdb", InitParaServlet.prop.getProperty("db.databaseURL"));
        assertEquals("output", InitParaServlet.prop.getProperty("message.debug"));
    }
}
