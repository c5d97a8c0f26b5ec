/*
 * Reads menu nodes and role permissions over JDBC, keeps the nodes the current role may reach, and
 * turns them into applet <param> lines. It also moves a subtree by renumbering node ids, and lists
 * a node's descendants. Node ids are hierarchical: a child id is its parent id plus two digits,
 * and parentnodeid is the nodeid without its last two characters. Ordering by nodeid and the
 * prefix tests in isAuthorizedPerm and moveDir depend on this. InitBean must run before either
 * getAppletParaStr method, which otherwise return "". getNodeIDAndNodeCaption and its recursive
 * helper share the vecKey, vecValue and vecLevel fields.
 */
package com.prilabex.cc.menu;

import com.prilabex.cc.common.Tools;
import com.prilabex.cc.db.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *<p>标题: 创建树型结构菜单及处理树型菜单</p>
 *<p>描述: <br/>
 *          （1）创建树型结构菜单。<br/>
 *          （2）处理树型结构菜单的移动。<br/>
 *          </p>
 */

public class MenuInfoBean {

    /**
     * Prefix for displayed errors; each catch appends the method name and the exception message.
     */
    private String errMsg = "=======Exception :com.prilabex.cc.menu.MenuInfoBean.";//错误信息

    private String menuTreeInfoTbName="CSRMenuTreeInfo"; //存放菜单节点信息的表名

    private String rolesPermsTbName="CSRRolePerms"; //存放角色许可权信息的表名

    /**
     * Stays 0 until one of the getAppletParaStr methods runs, which then sets it to the number of
     * param lines written.
     */
    private int numOfMenuNodes=0;

    private String currLoginedRole;

    private Vector allMenuTreeInfo; //检索到的菜单节点的全部信息

    private Vector authorizedUserPerms; //当前登录角色被授权的全部许可权
    private Vector authorizedMenuNodesInfo; //当前登录用户能够访问的菜单节点的信息

    /**
     * Parallel vectors: entry i in each of the three describes the same descendant.
     * getNodeIDAndNodeCaption resets them on each call.
     */
    private Vector vecKey=new Vector();//存放子节点的nodeid
    private Vector vecValue=new Vector();//存放子节点的parentnodeid
    private Vector vecLevel=new Vector();//存放结点所在树型结构里的层级

    public MenuInfoBean() {

    }

    /**
     * If the connection or role is null, the NullPointerException is caught and displayed like any
     * other error, and the connection is still closed in the finally block.
     */
    public void InitBean(String currLoginedRole,boolean isVisible) {
    	this.currLoginedRole = currLoginedRole;
        //记录对数据库的操作
        DBManager db = new DBManager();
        Connection conn = db.getConnection();
        try {

            if(conn==null || currLoginedRole==null){
                throw new NullPointerException("输入参数数据库连接对象、用户标识和登录角色之一为空！");
            }
            // The order is required: the filter step reads both the permission list and the full
            // node list loaded by the two calls before it.
            getAuthorizedUserPerms(conn);
            getAllMenuTreeInfo(conn,isVisible);
            getAuthorizedMenuNodesInfo();
        }catch (SQLException sqle){
            Tools.displayMsg(errMsg + "InitBean() " +sqle.getMessage());
            sqle.printStackTrace();
        }catch (Exception e) {
            Tools.displayMsg(errMsg + "InitBean() " + e.getMessage());
            e.printStackTrace();
        }finally {
            try{
                if(conn!=null) conn.close();
            }catch(SQLException sqle){
                sqle.printStackTrace();
            }
        }
    }


    public int getnumOfMenuNodes() {
        return numOfMenuNodes;
    }

    /**
     * 得到Applet的参数字符串
     * @return java.lang.String Applet的参数字符串
     */
    public String getAppletParaStr() {
    	// ht maps each emitted nodeID to its param index, so a child's value can refer to its
    	// parent by index. Each non-root node's parent must already be in ht, which holds because
    	// rows come ordered by nodeid and a parent id is a prefix of its children's ids.
    	Hashtable ht=new Hashtable();
        int size=0;
        if(authorizedMenuNodesInfo!=null) size = authorizedMenuNodesInfo.size();
        int count = 0;
        String appletParaStr = "";

        for(int i=0; i<size; i++) {
            MenuTreeNode menuTreeNodeIns = (MenuTreeNode)authorizedMenuNodesInfo.get(i);

            String nodeCaption = menuTreeNodeIns.getNodeCaption();

            String url = menuTreeNodeIns.getUrl();

            String nodeID = menuTreeNodeIns.getNodeID();
            String parentNodeID = menuTreeNodeIns.getParentNodeID();
            String image = menuTreeNodeIns.getImage();
            String pid=menuTreeNodeIns.getPid();
            ht.put(nodeID, new Integer(count));
            // Null, empty and "#" URLs become the placeholder u. Any other URL gets NODEID and
            // MENUPID appended, with & when it already has a ? after its first character. For
            // example, a.jsp?x=1, node 0102 and pid P give a.jsp?x=1&NODEID=0102&MENUPID=P.
            if ((url == null) || (url.equals(""))
            		|| url.equals("#"))
				url = "u";
			if(!url.equals("u")) {
				if(url.indexOf("?") > 0) {
					url += "&NODEID=" + nodeID+"&MENUPID="+pid;
				}
				else {
					url += "?NODEID=" + nodeID+"&MENUPID="+pid;
				}
			}
            //add 数据
            String temp = "";
            // Value format is parentIndex,caption,image,url. A root node is fixed to
            // 0,caption,0,u, and a child of param 3 with caption Reports and image 2 gives
            // 3,Reports,2,u.
            if(menuTreeNodeIns.getNodeType().equals("root_node")){
            	temp += "0,"+nodeCaption+",0,u";
            }else{	           	
	            temp += ht.get(parentNodeID).toString() + ",";
	            temp += ((nodeCaption == null) ? "" : nodeCaption) + ",";
	            temp += image + ",";
	            temp += url + "";
            }
            appletParaStr +=   "<param name=\"config" + count + "\" value=\""
                    + temp + "\">" + "\n";

            count ++;
        }
        numOfMenuNodes = count;

        return appletParaStr;
    }

    /**
     * 得到Applet的参数字符串，参数编号从intNO开始
     * @return java.lang.String Applet的参数字符串
     */
    public String getAppletParaStr2(int intNO) {
    	// Param names are numbered from intNO, but the parent indices inside values count from 0
    	// within this call. With intNO 5, the first node is config5 and its children refer to
    	// parent index 0.
    	Hashtable ht=new Hashtable();
        int size=0;
        if(authorizedMenuNodesInfo!=null) size = authorizedMenuNodesInfo.size();
        int count = 0;
        String strParentID="0";
        String appletParaStr = "";

        for(int i=0; i<size; i++) {
            MenuTreeNode menuTreeNodeIns = (MenuTreeNode)authorizedMenuNodesInfo.get(i);

            String nodeCaption = menuTreeNodeIns.getNodeCaption();

            String url = menuTreeNodeIns.getUrl();

            String nodeID = menuTreeNodeIns.getNodeID();
            String parentNodeID = menuTreeNodeIns.getParentNodeID();
            String image = menuTreeNodeIns.getImage();
            ht.put(nodeID, new Integer(count));
            // Only null and "#" become u; an empty URL becomes ?NODEID=id. No MENUPID is appended
            // here.
            url = (url == null) ? "#" : url;
            url = (url.equals("#"))?"u":(url+(url.indexOf("?") > 0 ? "&" : "?")+"NODEID=" + nodeID);

            String temp = "";
            // No root-node case: any node whose parent was not emitted in this call gets parent
            // index "0".
            temp += ((ht.get(parentNodeID) == null) ? strParentID : ht.get(parentNodeID).toString()) + ",";
            temp += ((nodeCaption == null) ? "" : nodeCaption) + ",";
            temp += image + ",";
            temp += url + "";

            // Each line has the form <param name="configN" value="...">.
            appletParaStr +=   "<param name=\"config" + intNO + "\" value=\""
                    + temp + "\">" + "\n";

            count ++;
            intNO ++;
        }
        numOfMenuNodes = count;

        return appletParaStr;
    }


    /**
     * 移动目录
     * @return boolean 成功或失败
     */
    public boolean moveDir(String moveNodeID,String parentNodeID)
    {
        // Returns false for null or empty ids, when the new parent already has 99 children, and on
        // any exception, including a null connection.
        boolean bReturn=false;
        //判断是否是合法的移动路径
        if(moveNodeID!=null&&moveNodeID.length()!=0
                &&parentNodeID!=null&&parentNodeID.length()!=0)
        {
            DBManager db=new DBManager();
            Connection conn=db.getConnection();
            //判断parentNodeID下的最大值
            String sql_MaxNodeId="select max(nodeid) from csrmenutreeinfo where parentnodeid=?";

            ResultSet rs_maxNodeID;
            //计算新的nodeID
            String caclNodeID="";
            try
            {
                PreparedStatement ps_maxNodeID = conn.prepareStatement(sql_MaxNodeId);
                ps_maxNodeID.setString(1, parentNodeID);
                rs_maxNodeID = ps_maxNodeID.executeQuery();
                // max() over no rows still yields one row holding null, which counts as 0, so the
                // first child gets 01. Otherwise the last two characters of the largest child id
                // are taken and incremented: for parent 01 with largest child 0107 this gives 8,
                // padded to 08.
                if(rs_maxNodeID.next())//有记录
                {
                    caclNodeID=rs_maxNodeID.getString(1);
                    //还没有下级节点时从01开始
                    int IntNodeID=(caclNodeID==null ? 0 : Integer.parseInt(caclNodeID.substring(caclNodeID.length()-2)))+1;
                    //下级节点不能超过99个
                    if(IntNodeID>99)
                    {
                        bReturn=false;
                    }
                    else
                    {
                        if(IntNodeID<10)
                        {
                            caclNodeID="0"+IntNodeID;
                        }
                        else
                        {
                            caclNodeID=""+IntNodeID;
                        }

                        //根据nodeid重新计算所有节点的parentnodeid
                        String sql0="update csrmenutreeinfo set parentnodeid=substr(nodeid,0,length(nodeid)-2)";

                        //新nodeid：新的上级nodeid＋新的两位编号＋原nodeid在移动节点之后的部分
                        String sql1="update csrmenutreeinfo set nodeid = concat('"+quoteLiteral(parentNodeID)+caclNodeID+"',substr(nodeid,"+(moveNodeID.length()+1)+",length(nodeid))) "+
                                "  where substr(nodeid,0,"+moveNodeID.length()+")='"+quoteLiteral(moveNodeID)+"'";

                        Tools.debug("sql:::==="+sql1);

                        // The nodeid update runs first so that sql0 then derives every
                        // parentnodeid from the new ids. Continuing the example, moving 0203 under
                        // 01 turns 0203 into 0108 and 020305 into 010805. The reported result is
                        // that of the parentnodeid update. Both updates use fresh DBManager
                        // instances, not conn.
                        bReturn=new DBManager().execSQL(sql1);
                        bReturn=new DBManager().execSQL(sql0);
                    }

                }
                else //无记录
                {
                    bReturn=false;
                }
            }
            catch(Exception ee)
            {
                bReturn=false;
            }
            finally
            {
                try{
                    if(conn!=null)conn.close();
                }catch(SQLException sqle){
                    sqle.printStackTrace();
                }
            }



        }
        else
        {
        	bReturn=false;
        }
        return bReturn;
    }

    /**
     * Doubles each single quote so an id embedded in sql1 stays inside its string literal. value
     * must be non-null, which moveDir checks before calling.
     */
    private static String quoteLiteral(String value)
    {
        return value.replaceAll("'", "''");
    }
    /**
     * 得到该结点下所有子结点的nodeid和parentnodeid的vector集合
     * Vector(3)编号为0的是所有子节点的nodeid的Vector集合
     * Vector(3)编号为1的是所有子节点的parentnodeid的Vector集合
     * Vector(3)编号为2的是所有子节点的level在树型结构里的层级的Vector集合
     */
    public Vector getNodeIDAndNodeCaption(String parentNodeID,String queryCondition)
    {
    	// Returns a three-element Vector holding vecKey, vecValue and vecLevel, filled depth first
    	// with siblings in nodeid order. queryCondition is appended to the SQL as raw text.
    	Vector vec=new Vector();
    	vecKey=new Vector();
    	vecValue=new Vector();
    	vecLevel=new Vector();
    	DBManager db=new DBManager();
    	Connection conn=db.getConnection();
    	getNodeIDAndNodeCaptionFor(db,conn,parentNodeID,queryCondition);
    	try{
    		if(conn!=null) conn.close(); //同时释放各节点的语句和结果集
    	}catch(SQLException sqle){
    		sqle.printStackTrace();
    	}
    	vec.add(vecKey);
    	vec.add(vecValue);
    	vec.add(vecLevel);
    	return vec;
    }

    /**
     * 迭代取得该节点下面的所有节点
     * @param parentNodeID
     */
    private void getNodeIDAndNodeCaptionFor(DBManager db,Connection conn,String parentNodeID,String queryCondition)
    {
    	// At the top call vecLevel is empty, so level is 0. In a recursive call the last entry is
    	// the parent just added, so children get the parent's level plus one. For children 0101
    	// (which has child 010101) and 0102, the order is 0101:0, 010101:1, 0102:0.
    	Integer level=new Integer(0);
    	if(vecLevel.size()>0){
    		Integer levelTMP=(Integer)vecLevel.get(vecLevel.size()-1);
    		level=new Integer(levelTMP.intValue()+1);
    	}
    	String sql="select * from csrmenutreeinfo where parentnodeid=?  ";
    	if(queryCondition!=null&&queryCondition.length()>0)sql+="  and  "+ queryCondition;
    	sql+= " order by nodeid ";
    	ResultSet rs=null;
    	try{
    		// A scrollable result set is needed so that beforeFirst() can rewind after the
    		// emptiness probe. Each level opens its own statement on the shared connection.
    		PreparedStatement ps=conn.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
    		ps.setString(1,parentNodeID);
    		rs=ps.executeQuery();
    		// No child rows ends the recursion at this node. An exception is displayed and stops
    		// only this branch.
    		if(rs.next()){
    			rs.beforeFirst();
    		}else{
    			//结束此方法的执行,因为没有更多的子节点
    			return ;
    		}
    		while(rs.next()){
    			String key=rs.getString("nodeid");
    			String value=rs.getString("parentnodeid");
    			vecKey.add(key);
    			vecValue.add(value);
    			vecLevel.add(level);
    			getNodeIDAndNodeCaptionFor(db,conn,key,queryCondition);
    		}
    	}catch(Exception ee){
    		Tools.displayMsg(errMsg + "getNodeIDAndNodeCaptionFor() " + ee.getMessage());
    		ee.printStackTrace();
    	}
    }

    /**
     * null is never authorized, and the pid Root always is. authorizedUserPerms must already be
     * loaded.
     */
    private boolean isAuthorizedPerm(String checkedPID) {
    	if(checkedPID==null)return false;
    	if(checkedPID.equals("Root")) return true;
        int counts = authorizedUserPerms.size();
        for (int i=0; i<counts; i++) {
            String permissionID = (String) authorizedUserPerms.get(i);
            // A match in either direction counts: a granted 0102 authorizes pid 01 (a prefix of
            // it) and 010203 (which extends it).
            if((checkedPID.startsWith(permissionID)) || (permissionID.startsWith(checkedPID)))
                return true;
        }
        return false;
    }

    /**
     * 得到当前登录角色被授权的全部许可权
     * @param conn Connection
     * @throws SQLException
     */
    private void getAuthorizedUserPerms(Connection conn) throws SQLException {
        authorizedUserPerms = new Vector(50, 10);
        String sqlStr = "SELECT * FROM " + rolesPermsTbName + " WHERE RLID = ?";
        PreparedStatement st = conn.prepareStatement(sqlStr);
        st.setString(1, currLoginedRole);
        ResultSet rs = st.executeQuery();
        String pid="";
        while(rs.next()) {
            pid = rs.getString("PID");
            authorizedUserPerms.add(pid);
        }
        rs.close();
    }

    /**
     * 得到授权的菜单节点的全部信息：包括树型结构的根节点
     */
    private void getAuthorizedMenuNodesInfo() {
        // The result keeps the order of allMenuTreeInfo, and a node is added at most once. If the
        // role has no permission rows, the inner loop never runs, so no node is added, not even
        // one with pid Root.
        authorizedMenuNodesInfo = new Vector(50, 10);
        int counts = allMenuTreeInfo.size();
        int counts2 = authorizedUserPerms.size();
        for (int i=0; i<counts; i++) {
            MenuTreeNode menuTreeNodeIns = (MenuTreeNode)allMenuTreeInfo.get(i);
            for(int j=0;j<counts2;j++)
            {
              if(isAuthorizedPerm(menuTreeNodeIns.getPid()))
              {
                  authorizedMenuNodesInfo.add(menuTreeNodeIns);
                  break;
              }
           }
        }
    }

    /**
     * 从数据库检索到的全部菜单节点的信息
     * @param conn Connection
     * @throws SQLException
     */
    private void getAllMenuTreeInfo(Connection conn,boolean isVisible) throws SQLException, Exception {
        // When isVisible is true, rows whose ISVISIBLE is '1' are excluded; otherwise every row is
        // read. Ascending nodeid order puts parents before children, which getAppletParaStr needs.
        allMenuTreeInfo = new Vector(50, 10);
        String sqlStr = "SELECT * FROM " + menuTreeInfoTbName + " ORDER BY NODEID ASC";
        if(isVisible){
        	sqlStr = "SELECT * FROM " + menuTreeInfoTbName + " where ISVISIBLE != '1' " + " ORDER BY NODEID ASC";
        }

        Statement st = conn.createStatement();
        ResultSet rs = st.executeQuery(sqlStr);
        while(rs.next()) {
        	String image="2";
        	boolean isvisible=true;
            String paraType = rs.getString("PARATYPE");
            String nodeCaption = rs.getString("NODECAPTION");
            String nodeType = rs.getString("NODETYPE");
            String url = rs.getString("URL");
            String targetWindow = rs.getString("TARGETWINDOW");
            String nodeID = rs.getString("NODEID");
            String parentNodeID = rs.getString("PARENTNODEID");
            String pid=rs.getString("PID");
            image = rs.getString("FIMAGE");
            // ISVISIBLE must be non-null; only the value "1" marks a node as not visible. The
            // default image 2 is always replaced by FIMAGE.
            if(rs.getString("ISVISIBLE").equals("1")){isvisible=false;}
            allMenuTreeInfo.add(new MenuTreeNode(paraType, nodeCaption, nodeType, url, targetWindow, nodeID, parentNodeID,pid,image,isvisible));
        }
        rs.close();
    }
    
}
