/*
 * Copies a file from disk to an HTTP response as an attachment named after the file's last path
 * part. Errors are printed, not thrown.
 */
package com.prilabex.cc.common;

import java.io.File;
import java.io.FileInputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * 下载文件类。
 */
public class DownloadFile {

  /**
   * 下载文件。
   * 模块处理方式：将指定文件以附件形式写入Http响应。
   * @param response. Http响应。
   * @param downFileName. 需要下载的文件路径。
   */
  public static void download(HttpServletResponse response,String downFileName) {
    FileInputStream fis = null;
    try {
      File downfile = new File(downFileName);   // 声明File对象
      // Clears buffered data, status and headers. It throws IllegalStateException once the
      // response is committed, which lands in the catch below.
      response.reset();   // 重设响应
      response.setContentType("application/octet-stream");   // 设置MIME
      // 设置Http响应信息
      response.setHeader("Content-Disposition", new StringBuffer().append("attachment; filename=").append(downfile.getName()).toString());

      ServletOutputStream out = response.getOutputStream();   // 获取响应输出流对象
      fis = new FileInputStream(downfile);    // 声明文件输入流
      byte[] buffer = new byte[1024];   // 读取文件使用缓冲area
      int byteData = 0;
      int offset = 0;
      // 循环读取Stream, 下载文件
      while ((byteData = fis.read(buffer, offset, buffer.length)) != -1) {
        out.write(buffer, 0, byteData);
      }

      fis.close();   // 关闭文件输入流
      out.close();   // 关闭输出流

    }
    catch (Exception e) {
      System.out.println(e);
    }
    finally {
      try {
        if (fis != null) fis.close();   // 出错时也关闭文件输入流
      }
      catch (Exception e) {
        System.out.println(e);
      }
    }
  }
}
