package com.prilabex.cc.db;

/**
 * 
 * 
 * 字段信息类的java bean组件，封装字段的数据类型，字段的名字，字段的值， 字段的类型，以及字段值与相关字段值的关系等信息<br>
 * 字段的类型目前封装的有：String,Number,Float,日期，日期时间和时间。<br>
 * 如果用户要使用JDBC/JDBC ODBC API来编程访问数据库，可以根据本bean
 * 的值直接完成自己需要的任务<br>
 * 本bean支持[字段名=字段值][字段名 like %字段值%][字段名>=字段值][字段名<=字段值]<br>
 * [字段名 between a and b]等类型的sql语句<br> <font color=red>使用提示：</font><br>
 * 1.需要连接不同数据库的应用程序请参照不同数据库的JDBC 驱动程序或者JDBC ODBC桥<br>
 * 
 */
public class FieldSQL {
	/**
	 *字段名字
	 */
	private String fieldName = "";

	/**
	 *字段值
	 */
	private String fieldValue = "";

	/**
	 *字段类型
	 */
	private int fieldType;

	/**
	 *字段关系类型
	 */
	private int fieldRelation;
	
	/**
	 *字段日期格式
	 */
	private String fieldDateFormat = "";	
	
	/**
	 *    日期字段值之前的值
	 */
	private String befDate = "";
	
	/**
	 *    日期字段值之后的值
	 */
	private String aftDate = "";	
	
	public static final int TYPE_STRING = 0;

	public static final int TYPE_NUMBER = 1;

	public static final int TYPE_FLOAT = 2;

	public static final int TYPE_INFORMIX_DATE = 3;
	
	public static final int TYPE_INFORMIX_DATETIME = 4;

	public static final int TYPE_INFORMIX_TIME = 5;
	
	public static final int RELATION_CONTAIN = 11;

	public static final int RELATION_BEF_CONTAIN = 12;

	public static final int RELATION_OEF_CONTAIN = 13;

	public static final int RELATION_EQUAL = 14;

	public FieldSQL() {
	}

	/**
	 * 获取要查询的字段名
	 * 
	 * @return 查询的字段名
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * 获取字段的值
	 * 
	 * @return 字段的值
	 */
	public String getFieldValue() {
		return fieldValue;
	}

	/**
	 * 设置字段名字
	 * 
	 * @param fieldName
	 *            要查询的字段名
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * 设置字段的值
	 * 
	 * @param fieldValue
	 *            设置字段的值
	 */
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	/**
	 * 获取字段间的逻辑关系
	 * 
	 * @return int 字段间的逻辑关系
	 */
	public int getFieldRelation() {
		return fieldRelation;
	}

	/**
	 * 获取字段的逻辑类型
	 * 
	 * @return int 字段的逻辑类型
	 */
	public int getFieldType() {
		return fieldType;
	}

	/**
	 * 设置字段的逻辑关系
	 * 
	 * @param fieldRelation
	 *            字段的逻辑关系.可以选用FieldSQL中的构造字段间逻辑关系的常量 RELATION_CONTAIN (模糊匹配),RELATION_BEF_CONTAIN
	 *            (右模糊匹配，即第一个字符必须精确匹配),RELATION_OEF_CONTAIN(左模糊 匹配，即最后一个字符必须精确匹配),RELATION_EQUAL(精确匹配)
	 */
	public void setFieldRelation(int fieldRelation) {
		this.fieldRelation = fieldRelation;
	}

	/**
	 * 设置字段的逻辑类型
	 * 
	 * @param fieldType
	 *            字段的逻辑类型.可以选取FieldSQL中的TYPE_STRING,TYPE_NUMBER,TYPE_FLOAT,
	 *            TYPE_INFORMIX_DATE,TYPE_INFORMIX_DATETIME,TYPE_INFORMIX_TIME等数据逻辑类型
	 */
	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}
	
	/**
	 * 取得条件日期数据后面的日期
	 * @return 后面的日期
	 */
	public String getAftDate() {
		return aftDate;
	}

	/**
	 * 返回条件日期数据前面的日期
	 * @return 前面的日期
	 */
	public String getBefDate() {
		return befDate;
	}

	/**
	 * 后面条件日期数据
	 * @param aftDate
	 */
	public void setAftDate(String aftDate) {
		this.aftDate = aftDate;
	}

	/**
	 * 前面条件日期数据
	 * @param befDate
	 */
	public void setBefDate(String befDate) {
		this.befDate = befDate;
	}

	/**
	 * 返回包含本字段的信息的字符串.用户可以利用它系统输出,调试，测试等功能.<br>
	 * 返回的字符串是格式化字符串.格式如下:<br>
	 * 
	 * <pre>
	 *  字段名字：fieldName  字段类型：fieldType 字段值：fieldValue字段关系：fieldRelation
	 * </pre>
	 * 
	 * @return 包含本字段的信息的字符串
	 */
	public String toString() {
		return new StringBuffer().append("字段名字：").append(fieldName).append(
				"  字段类型：").append(fieldType).append(" 字段值：").append(fieldValue)
				.append("字段关系：").append(fieldRelation).toString();
	}

	public String getFieldDateFormat() {
		return fieldDateFormat;
	}

	public void setFieldDateFormat(String fieldDateFormat) {
		this.fieldDateFormat = fieldDateFormat;
	}
	
}
