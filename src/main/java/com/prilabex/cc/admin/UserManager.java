/*
 * Checks a login name and password against the database and, on a match, keeps the user's details
 * in userPro for getUserPro to return. checkUser MD5-encodes the password and runs three queries
 * on one connection: the user row matching name and hash, the default role, and the organisations.
 * It fills a fifteen-slot array in the same order as the key names, then copies it into a
 * Properties object. A failed check sets userPro to null. A caught exception returns false and
 * leaves userPro as it was.
 */
package com.prilabex.cc.admin;

import com.prilabex.cc.common.StringManager;
import com.prilabex.cc.common.Tools;
import com.prilabex.cc.db.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 用户类。
 */
public class UserManager {
  
  /** 异常消息信息 */
  private String ErrorMsg = "=======Exception :com.prilabex.cc.admin.UserManager.";

  /**
  * 私用属性。<p>
  * 用户信息内容包括：默认角色、所属组织机构、用户登陆名、口令、用户姓名、性别、
  * 所属区域、电话、手机、电子邮件、所属语言等。
  */
  private Properties userPro;


  /**
  * 用户验证。<p>
  * 功能描述：验证用户名和口令，如果不存在或者口令错误，则返回false，否则返回true。
  * 模块处理方式：1、将口令进行加密，并与数据库中的内容进行比较。<p>
  *           2、根据用户登陆名为索引，查找用户信息记录，按照查找结果返回。
  * 属性结构：验证成功后，用户信息保存到Properties，其中key为：DEFAULTROLER、OID、USID、UPW、UNM、SEX、
  *       AID、TEL、MOBILE、EMAIL、LCID、PUSID、GID、VKISTID、ISAGENT
  *
  * @param usid. 用户登陆名
  * @param pass. 口令。
  * @return boolean.
  */
  public boolean checkUser(String usid,String pass){

    boolean boo= false;
    // CSRUserInfo.UPW is compared with this hash, so the query carries the hash rather than the
    // plain password.
    String MDpass = StringManager.MD5Encode(pass);                      // MD5编码
    Properties proUser = new Properties();                              // 用户属性
    String sql_user = "select * from CSRUserInfo where USID=? and UPW=?";  //查询口令语句
    String sql_roler= "select RLID from CSRUserRoles where USID=? and ISDEFAULT='1'";          //查询默认角色语句
    String sql_org  = "select OID from CSRUserOrg where USID=?";                             //查询所属组织机构语句
    Connection conn = new DBManager().getConnection();
    // Indexes 0 and 1 come from the role and organisation queries, and 2 and 3 from the arguments.
    // Index 4 onward is read from the CSRUserInfo column of the same name, so this order must
    // match the table.
    String[] userInfoFld = new String[]{"DEFAULTROLER","OID","USID","UPW","UNM","SEX","AID","TEL","MOBILE","EMAIL","LCID","PUSID","GID","VKISTID","ISAGENT"};  //数据库结构字段
    String[] userInfoVal = new String[userInfoFld.length];              //返回数据的大小
    
    try {
      	PreparedStatement ps_user_info = conn.prepareStatement(sql_user);
      	ps_user_info.setString(1,usid);
      	ps_user_info.setString(2,MDpass);
      	ResultSet rs_user_info = ps_user_info.executeQuery();
      	PreparedStatement ps_user_roler = conn.prepareStatement(sql_roler);
      	ps_user_roler.setString(1,usid);
      	ResultSet rs_user_roler= ps_user_roler.executeQuery();
      	PreparedStatement ps_user_org = conn.prepareStatement(sql_org);
      	ps_user_org.setString(1,usid);
      	ResultSet rs_user_org  = ps_user_org.executeQuery();
      
      	//检索用户默认角色信息-----------------------------------------------------
      	if (rs_user_roler.next()) userInfoVal[0] = rs_user_roler.getString(1);  //默认角色标识
      	else userInfoVal[0] = "";
        
        //检索用户分属组织机构信息--------------------------------------------------
        userInfoVal[1] = "";
        // A comma follows each organisation id, so ids A and B give "A,B,". With no rows the
        // string stays "".
        String user_org = "";
        while (rs_user_org.next()) {
          user_org = new StringBuffer().append(user_org).append(rs_user_org.getString(1)).append(",").toString();
        }
        // user_org is never null here, so the condition always holds and slot 1 takes the
        // accumulated string.
        if (user_org != null || user_org.length()>0) {
          userInfoVal[1] = user_org;
        }
        
        //检索用户其它信息--------------------------------------------------
        userInfoVal[2] = usid;  //用户登陆名
        // UPW keeps the password as passed in, not its MD5 form.
        userInfoVal[3] = pass;  //口令
        // No row means an unknown name or a wrong password. Only the first matching row is read.
        if (rs_user_info.next()){
          boo = true;
          for (int j=4;j<userInfoFld.length;j++){
            userInfoVal[j] = rs_user_info.getString(userInfoFld[j]);
          }
          for (int i=0;i<userInfoFld.length;i++){
            // Properties.setProperty throws NullPointerException on a null value, and
            // Tools.ConvNull with "" is applied to every slot first.
            proUser.setProperty(userInfoFld[i],Tools.ConvNull(userInfoVal[i],""));  // 将用户参数放入Properties对像
          }
          userPro = proUser;
          Tools.debug("用户信息显示");
          // Only the printed clone loses UPW; the stored userPro keeps it.
          Properties proShow = (Properties) proUser.clone();
          proShow.remove("UPW");  // 不显示口令
          Tools.displayHashtable(proShow);  //用户信息显示
        }
        else{
          boo =false;
          // Clears any user kept from an earlier call.
          userPro = null;
        }

        rs_user_roler.close();
        rs_user_info.close();
        conn.close();
        
    } catch (SQLException sqle) {
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() SQLException sql=").append(sql_user).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() SQLException sql2=").append(sql_roler).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() SQLException sql3=").append(sql_org).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() SQLException ").append(sqle.getMessage()).toString());
      	sqle.printStackTrace();
    }catch (Exception e) {
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() Exception  sql=").append(sql_user).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() Exception  sql2=").append(sql_roler).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() Exception  sql3=").append(sql_org).toString());
      	Tools.displayMsg(new StringBuffer().append(ErrorMsg).append("checkUser() Exception ").append(e.getMessage()).toString());
      	e.printStackTrace();
    } finally {
      	try {
    		// Also closes the connection on the error paths; after success it was already closed
    		// above.
    		if(conn!=null) conn.close();
      	}catch (Exception e) {
      	    e.printStackTrace();
      	}	
    }
    
    return boo;
  }
  
  
  /**
  * 获取人员信息。<p>
  * 功能描述：获取登录人员的信息。
  * 模块处理方式：将私有的用户属性返回。
  *
  * @return userPro.
  */
  public Properties getUserPro(){
    // Null before any checkUser call and after a failed one.
    return userPro;
  }

  /**
   * 测试。
   */
  public static void main(String[] args){
    
    String password = "123456";
    
    UserManager um = new UserManager();
    um.checkUser("liming",password);
  }

}
