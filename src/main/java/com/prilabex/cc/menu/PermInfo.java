/*
 * Holds six string values for one permission entry, each set once by the constructor and read back
 * through getters; no setters exist, so an instance's values cannot change after construction.
 */
package com.prilabex.cc.menu;

public class PermInfo {
	private  String pid;
	private  String pnm;
	private  String  gpnm;
	private  String ppid;
	private  String dsct;
	private  String flg;

/**
 * 初始化权限信息
 */
 public PermInfo(String pid,String pnm,String gpnm,String ppid,String dsct,String flg) {
  // Arguments are stored exactly as given, with no null or blank checks.
  this.pid= pid;
  this.pnm=pnm;
  this.gpnm=gpnm;
  this.ppid=ppid;
  this.dsct=dsct;
  this.flg=flg;
 }
/**
 *
 * @return String
 */
 public String getDsct(){
  return dsct;
 }

/**
 *
 * @return String
 */
 public String getFlg() {
  return flg;
 }

/**
 *
 * @return String
 */
public String getGpnm() {
 return gpnm;
}
/**
 *
 * @return String
 */
public String getPid() {
 return pid;
}

 /**
  *
  * @return String
  */
 public String getPnm() {
  return pnm;
 }
/**
 *
 * @return String
 */
 public String getPpid() {
  return ppid;
 }
}
