package com.prilabex.cc.menu;

public class MenuTreeNode {
    private  String paraType; //参数型
    private  String nodeCaption; //标题
    private  String nodeType;    //节点类型
    private  String url;     //链接页面
    private  String targetWindow; //目标页面颗粒
    private  String nodeID;
    private  String parentNodeID;
    private  String pid;
    private  String image; //节点后的图形链接地址
    private  boolean isvisible=true;
  /**
   * 初始化对象
   * @param paraType 参数类型
   * @param nodeCaption 节点标题
   * @param nodeType 节点类型
   * @param url 目标页面名称
   * @param targetWindow 目标页面显示颗粒名称
   * @param nodeID 节点id号
   * @param parentNodeID 父节点id号
   * @param pid 权限id号
   * @param image 节点后的图形链接地址
   * @param isvisible 是否可见
   */

    public MenuTreeNode(String paraType, String nodeCaption, String nodeType ,
                        String url,String targetWindow ,
                        String nodeID,String parentNodeID,
                        String pid , String image,boolean isvisible) {
      this.paraType = paraType;
      this.nodeCaption = nodeCaption;
      this.nodeType = nodeType;
      this.url = url;
      this.targetWindow = targetWindow;
      this.nodeID = nodeID;
      this.parentNodeID = parentNodeID;
      this.pid = pid;
      this.image = image;
      this.isvisible = isvisible;
    }
    /**
     * 获取nodeCaption
     * @return  String
     */
    public String getNodeCaption() {
      return nodeCaption;
    }

    /**
     * 获取树节点ID
     * @return String
     */
    public String getNodeID() {
      return nodeID;
    }

    /**
     * 获取树节点类型
     * @return String
     */
    public String getNodeType() {
      return nodeType;
    }

    /**
     * 获取paraType
     * @return String 参数类型
     */
    public String getParaType() {
      return paraType;
    }

    /**
     * 获取父节点nodeID;
     * @return String
     */
    public String getParentNodeID() {
      return parentNodeID;
    }

    /**
     * 获取权限ID
     * @return String
     */
    public String getPid() {
      return pid;
    }

    /**
     * 获取目标窗口名称
     * @return String
     */
    public String getTargetWindow() {
      return targetWindow;
    }

    /**
     * 获取链接地址
     * @return String
     */
    public String getUrl() {
      return url;
    }

    /**
     * 获取节点后的图形链接地址
     * @return String
     */
    public String getImage(){
      return image;
    }
  /**
   * 设置节点后的图形链接地址
   */
  public void setImage(String image){
    this.image = image;
  }
    /**
     * 设置标题名
     * @param nodeCaption
     */
    public void setNodeCaption(String nodeCaption) {
      this.nodeCaption = nodeCaption;
    }

   /**
    * 设置节点id
    * @param nodeID
    */
   public void setNodeID(String nodeID) {
      this.nodeID = nodeID;
    }
  
    /**
     * 设置节点类型
     * @param nodeType
    */
  public void setNodeType(String nodeType) {
     this.nodeType = nodeType;
   }
  
    /**
     * 设置参数类型
     * @param paraType
     */
    public void setParaType(String paraType) {
      this.paraType = paraType;
    }

  /**
   * 设置父结点ID
   * @param parentNodeID
   */
   public void setParentNodeID(String parentNodeID) {
      this.parentNodeID = parentNodeID;
    }
  
    /**
     * 设置权限ID
     * @param pid
     */
    public void setPid(String pid) {
      this.pid = pid;
    }

  /**
   * 设置目标窗口名称
   * @param targetWindow
   */
  public void setTargetWindow(String targetWindow) {
    this.targetWindow = targetWindow;
  }

    /**
     * 设置链接地址
     * @param url
     */
    public void setUrl(String url) {
      this.url = url;
    }
  /**
   * 获取是否可见
   * @return boolean
   */
  public boolean getIsvisible(){
    return isvisible;
  }
  /**
   * 设置是否可见
   * @param isvisible
   */
  public void setIsvisible(boolean isvisible){
    this.isvisible=isvisible;
  }
  
  
 }
