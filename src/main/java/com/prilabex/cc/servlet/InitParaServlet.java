/*
 * At container start, reads the properties resource named by init-param paraFile through the
 * servlet context and stores it in the static prop, which each later init call replaces.
 */
package com.prilabex.cc.servlet;

import com.prilabex.cc.common.FileManager;

import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * 系统参数初始化：容器启动时装入init-param "paraFile"指定的参数文件。
 */
public class InitParaServlet extends HttpServlet {

    /** 系统参数，容器外为null */
    public static Properties prop = null;

    public void init() throws ServletException {
        prop = FileManager.loadPropertiesFile(getServletContext().getResourceAsStream(getInitParameter("paraFile")));
    }
}
