package com.prilabex.cc.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * This calssfile is often used for files manager
 */
public class FileManager {
  private static final String strException = "Exception :com.prilabex.cc.common.FileManager.";

  /**
   * 打印系统信息
   */
  public static void getSystemInfo(){
    Properties prop = new Properties(System.getProperties());
    prop.list(System.out);
  }

  /**
   * 装入指定的Properties文件，
   */
  public static Properties loadPropertiesFile(String propertyFile){
    Properties pro = new Properties();
    try (FileInputStream fis= new FileInputStream(propertyFile)) {
      pro.load(fis);
    }
    catch (FileNotFoundException e) {
      System.out.println(new StringBuffer().append(strException).append("loadPropertiesFile==").append(e.getMessage()).toString());
    }
    catch (IOException e) {
      System.out.println(new StringBuffer().append(strException).append("loadPropertiesFile==").append(e.getMessage()).toString());
    }
    return pro;
  }
  
  /**
   * 从输入流装入Properties，
   */
  public static Properties loadPropertiesFile(InputStream is){
    Properties pro = new Properties();
    try {
      pro.load(is);
      is.close();
    }
    catch (FileNotFoundException e) {
      System.out.println(new StringBuffer().append(strException).append("loadPropertiesFile==").append(e.getMessage()).toString());
    }
    catch (IOException e) {
      System.out.println(new StringBuffer().append(strException).append("loadPropertiesFile==").append(e.getMessage()).toString());
    }
    return pro;
  }

  /**
   * create the properties file 
   */
  public static boolean createPropertiesFile(Properties pro,String desFilePath){
    boolean boo = false;
    String writer = "----alex add , please don't modify!----";
    File desFile = new File(desFilePath);
    if (desFile.exists()) desFile.delete();
    try (FileOutputStream fos = new FileOutputStream(desFile)) {
      pro.store(fos,writer);
      boo = true;
    }
    catch (FileNotFoundException e) {
      System.out.println(new StringBuffer().append(strException).append("createPropertiesFile==").append(e.getMessage()).toString());
    }
    catch (IOException e) {
      System.out.println(new StringBuffer().append(strException).append("createPropertiesFile==").append(e.getMessage()).toString());
    }
    return boo;
  }

  /**
   * given a path , return the url.
   */
  public static URL getFileURL(String file) {
    File f = new File(file);
    URL url = null;
    try {
      url = f.toURI().toURL();
    }
    catch (MalformedURLException e) {
      System.out.println(new StringBuffer().append(strException).append("getFileURL==").append(e.getMessage()).toString());
    }
    return url;
  }
  
    /**
   * Reads a ordinary file and compressed it. 
   *
   * @param   srcfile  the full pathname of file to be compressed .
   * @param   desfile  the full pathmane of file compressed.
   * @return  true for success, false for failure.
   */
  public static boolean zip(String srcfile, String desfile) {
    boolean boo =false;
    byte[] buf = new byte[1024];
    try (FileInputStream fis = new FileInputStream(srcfile);
         FileOutputStream fos = new FileOutputStream(desfile);
         GZIPOutputStream gzos = new GZIPOutputStream(fos)) {
      int len = 0;
      while ( (len = fis.read(buf)) != -1) {
        gzos.write(buf, 0, len);
      }
      gzos.close();
      boo =true;
    }catch (IOException e) {
      System.out.println(new StringBuffer().append(strException).append("zip==").append(e.getMessage()).toString());
    }
    return boo;
  }

    /**
   * Creates a gzip stream over the destination file.
   *
   * @param   srcfile  the full pathname of the source file.
   * @param   desfile  the full pathmane of the destination file.
   * @param   id       not used.
   * @return  the gzip stream, or null on failure.
   */
  public GZIPOutputStream zip(String srcfile, String desfile,String id) {
    GZIPOutputStream gzos =null;
    try {
      FileInputStream fis = new FileInputStream(srcfile);
      FileOutputStream fos = new FileOutputStream(desfile);
      gzos = new GZIPOutputStream(fos);   // fos由返回的gzos关闭
      fis.close();
    } catch (IOException e) {
      System.out.println(new StringBuffer().append(strException).append("zip==").append(e.getMessage()).toString());
    }
    return gzos;
  }

  /**
   * Reads a compressed file and decompressed it. 
   *
   * @param   srcfile  the full pathname of file to be decompressed .
   * @param   desfile  the full pathmane of file decompressed.
   * @return  true for success, false for failure.
   */
  public static boolean unzip(String srcfile, String desfile) {
    boolean boo =false;
    byte[] buf = new byte[1024];
    File file = new File(desfile);
    try (FileInputStream fis = new FileInputStream(srcfile);
         GZIPInputStream gzos = new GZIPInputStream(fis);
         FileOutputStream fos = new FileOutputStream(file)) {
      int len = 0;
      while ( (len = gzos.read(buf, 0, buf.length)) != -1) {
        fos.write(buf, 0, len);
      }
      boo =true;
    }catch (IOException e) {
       System.out.println(new StringBuffer().append("ZipDES-exception:").append(e.toString()).toString());
    }
    return boo;
  }


////////////////////////////测试////////////////////////////
  public static void main(String[] args){
    FileManager fm = new FileManager();
    //测试读取Properties文件------------------------
    String desFile = "pro-alex.properties";
    Properties prop = fm.loadPropertiesFile(desFile);
    Enumeration enumeration = prop.propertyNames();
    while(enumeration.hasMoreElements()){
      String key = (String)enumeration.nextElement();
      System.out.println(new StringBuffer().append("key = ").append(key).append(";  value =").append(prop.getProperty(key)).toString());
    }

    //测试写入Properties文件--------------------------
    prop.setProperty("name","李明");
    fm.createPropertiesFile(prop,desFile);
    System.out.println(fm.getFileURL(desFile));
  }

}
