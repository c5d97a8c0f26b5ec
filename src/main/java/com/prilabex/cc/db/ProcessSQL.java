/*
 * Builds a SELECT statement from settings made through the setters: an optional column list, a
 * table name, an optional free-form global condition, an array of FieldSQL conditions and an
 * optional ORDER BY column. process() checks the table name, then calls processFields(), which
 * joins the clause that processField() builds for each field using connectiveWord. Each clause
 * depends on the field's type and relation. String and number types become LIKE or = tests against
 * a quoted literal. Date and time types compare against TO_DATE(value, format), and the default
 * date relation is a BETWEEN of befDate and aftDate.
 */
package com.prilabex.cc.db;

import com.prilabex.cc.common.Tools;

/**
 * 
 * 
 * sql 语句处理的javabean组件.<br>
 *         此组件用来根据参数生成sql语句。在本组件中，我设置了一套与数据库具体细节
 *         独立的类型字段关系。程序员完全不用管这些关系在不同数据库中是如何具体区分的，
 *         我已经将其封装在FieldSQL类中。<br>
 *         <font color=red>温馨提示：</font>本bean还支持上述功能中多个受类型关系限制的字段组合查询。
 *         如果发现语句处理有问题，请进入到生成的sql语句中看看是否
 *         是局部字段的条件的逻辑处理有错误请注意一下，或者在给定的查询限制条件上使用
 *         括号来解决逻辑问题。<br>
 * 
 */
public class ProcessSQL {

	/**
	 * 
	 * 
	 * 此方法仅用来测试本组件
	 * 
	 * 
	 */
	public static void main(String[] args) {
		// Test driver: two identical string fields with RELATION_CONTAIN give, apart from spacing,
		// select * from table where (ff LIKE '%vv%' and ff LIKE '%vv%') ORDER BY oderby.
		ProcessSQL sql = new ProcessSQL();
		sql.setOrderBy("oderby");
		sql.setReturnFiels(null);
		sql.setTableName("table");
		sql.setConnectiveWord(" and ");
		FieldSQL[] ff = new FieldSQL[2];
		try {
			for (int l = 0; l < ff.length; l++) {
				ff[l] = new FieldSQL();
				ff[l].setFieldName("ff");
				ff[l].setFieldValue("vv");
				ff[l].setFieldType(FieldSQL.TYPE_STRING);
				ff[l].setFieldRelation(FieldSQL.RELATION_CONTAIN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		sql.setFields(ff);
		System.out.println(sql.process());
	}
	private String defaultDateTimePattern   = "yyyy-MM-dd HH:mm:ss";
	private String defaultDatePattern   = "yyyy-MM-dd";
	private String defaultTimePattern   = "HH:mm:ss";
	/**
	 * * sql语句中的表名
	 */
	private String tableName = null;

	/**
	 * 要排序的字段
	 */
	private String orderBy = null;

	/**
	 * * 要返回的字段
	 */
	private String returnFiels = null;

	/**
	 * * 字段间的连接字符串
	 */
	private String connectiveWord = null;

	/**
	 * sql语句中非字段的部分
	 */
	private String globalCondition = null;

	/**
	 * * 要进行query的字段
	 */
	private FieldSQL[] fields = null;

	public ProcessSQL() {
	}

	/**
	 * 根据给定的信息返回所组成的sql语句.<br>
	 * 根据给出的字段间逻辑关系和字段本身的逻辑类型已经给出的字段和值，本过程将会给出完整的SQL语句
	 * 
	 * @return sql语句，没有表名时返回null
	 */
	public String process() {
		// The select clause is built before the table check, so a null table name discards it and
		// returns null. An empty-string table name still passes.
		StringBuffer sql = new StringBuffer();
		if (returnFiels == null || returnFiels.equals("")) {
			sql.append("select * from  ");
		} else {
			sql.append("select  ");
			sql.append(returnFiels);
			sql.append(" from ");
		}
		if (tableName == null) {
			Tools.debug("sql语句没有表名！");
			return null;
		}
		sql.append(tableName);		
		String processFields=processFields();
		// Three shapes: no global condition and no fields gives no WHERE; a global condition alone
		// gives where (global ); both give where (global ) and (fields). The parentheses keep an
		// OR inside either part from binding across the AND.
		if (globalCondition == null || globalCondition.equals("")) {
			if (processFields ==null|| processFields.length()==0) {
				sql.append("  ");
			} else {
				sql.append("  where  (");
				sql.append(processFields+")  ");
			}			
		} else {
			sql.append("   where   (");
			sql.append(globalCondition);
			if(processFields ==null|| processFields.length()==0){
				sql.append(" )  ");
			}else{
				sql.append(" ) and ( ");
				sql.append(processFields+")");
			}			
		}
		if (orderBy != null && orderBy.length() > 0) {
			sql.append("  ORDER BY  ");
			sql.append(orderBy);
		}
		sql.append("  ");
		return sql.toString();
	}


	/**
	 * 设置所要返回的排序字段
	 * 
	 * @param orderBy
	 *            排序字段
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	
	/**
	 * 设置所要返回的字段
	 * 
	 * @param returnFiels
	 *            字段
	 */
	public void setReturnFiels(String returnFiels) {
		this.returnFiels = returnFiels;
	}

	/**
	 * 设置sql语句的表名字段
	 * 
	 * @param tableName
	 *            表名
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * 给定要比较的字段
	 * 
	 * @param fields
	 *            需要查询的字段
	 */
	public void setFields(FieldSQL[] fields) {
		this.fields = fields;
	}

	/**
	 * 处理所有的字段.
	 * 
	 * @return 语句的solquery语句中的各个字段的sql语句
	 */
	private String processFields() {
		// Returns "" when fields is null or empty, so process() then writes no field part.
		// Elements must be non-null, and connectiveWord must be set once there are two or more
		// fields, because it is concatenated as it stands.
		String tsql = "";
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				tsql = tsql + processField(fields[i]);
				if (i == fields.length - 1) {
					// 是最后一个字段，不需要加入连接字符串
				} else {
					// The connective is padded by two spaces on each side and is added after every
					// clause except the last.
					tsql = tsql + "  " + connectiveWord + "  ";
				}
			}
		} else {
			Tools.debug("请设置要查询匹配的字段");
		}
		return tsql;
	}

	/**
	 * 处理单个字段
	 */
	private String processField(FieldSQL field) {
		String fsql = "";
		// 值中的单引号写成两个，值都作为SQL字符串常量
		String value = Tools.replace(field.getFieldValue(), "'", "''");
		String befDate = Tools.replace(field.getBefDate(), "'", "''");
		String aftDate = Tools.replace(field.getAftDate(), "'", "''");
		String dateFormat = Tools.replace(field.getFieldDateFormat(), "'", "''");
		// The field name goes in unquoted and unescaped. An unknown type leaves fsql as "", which
		// processFields still joins with the connective.
		switch (field.getFieldType()) {
		// 字符串的处理
		case FieldSQL.TYPE_STRING:
			if (field.getFieldRelation() == FieldSQL.RELATION_BEF_CONTAIN) {
				// 只匹配前端的字符串
				fsql = field.getFieldName() + "  LIKE  " + "'"
						+ value + "%'  ";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_OEF_CONTAIN) {
				// 只匹配后端的字符串
				fsql = field.getFieldName() + "  LIKE  " + "'%"
						+ value + "'  ";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_EQUAL) {
				// 精确匹配
				fsql = field.getFieldName() + "  =  " + "'"
						+ value + "'  ";

			} else {
				// 默认是模糊匹配,其实是以RELATION_CONTAIN为准.
				fsql = field.getFieldName() + "  LIKE  " + "'%"
						+ value + "%'  ";
			}
			break;

		// 数字的处理
		case FieldSQL.TYPE_NUMBER:
		case FieldSQL.TYPE_FLOAT:
			// Numbers use the same quoted literals as strings, so RELATION_EQUAL with value 5
			// gives n = '5'. Any relation other than the three tested, including an unset 0, falls
			// to the final LIKE '%value%' branch.
			if (field.getFieldRelation() == FieldSQL.RELATION_BEF_CONTAIN) {
				// 只匹配前端的字符串
				fsql = field.getFieldName() + "  LIKE  '"
						+ value + "%'  ";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_OEF_CONTAIN) {
				// 只匹配后端的字符串
				fsql = field.getFieldName() + "  LIKE  '%"
						+ value + "' ";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_EQUAL) {
				// 精确匹配
				fsql = field.getFieldName() + "  =  '" + value
						+ "'  ";
			} else {
				// 默认是模糊匹配,其实是以RELATION_CONTAIN为准.
				fsql = field.getFieldName() + "  LIKE  '%"
						+ value + "%'  ";
			}
			break;
		// 日期的处理
		case FieldSQL.TYPE_INFORMIX_DATETIME:			
		case FieldSQL.TYPE_INFORMIX_DATE:
		case FieldSQL.TYPE_INFORMIX_TIME:
			// All three date types share this SQL and differ only by the format the caller
			// supplies. fieldValue is ignored here: the single-date relations use befDate, and the
			// default uses befDate and aftDate. For example, name d, befDate A, aftDate B and
			// format F give d between TO_DATE('A','F') and TO_DATE('B','F').
			if (field.getFieldRelation() == FieldSQL.RELATION_BEF_CONTAIN) {
				// 不早于给定的日期
				fsql = field.getFieldName() + ">=TO_DATE('"
				+ befDate + "','" + dateFormat
				+ "')";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_OEF_CONTAIN) {
				// 不晚于给定的日期
				fsql = field.getFieldName() + "<=TO_DATE('"
				+ befDate + "','" + dateFormat
				+ "')";
			} else if (field.getFieldRelation() == FieldSQL.RELATION_EQUAL) {
				// 精确匹配
				fsql = field.getFieldName() + "=TO_DATE('"
				+ befDate + "','" + dateFormat
				+ "')";
			} else {
				// 默认是在前后两个日期之间
				fsql = field.getFieldName() + " between TO_DATE('"
						+ befDate + "','" + dateFormat
						+ "')" + "  and  TO_DATE('" + aftDate + "','" + dateFormat
						+ "')";
			}
			break;
		default:
			Tools.debug("没有字段的类型可以匹配！");
		}
		return fsql;
	}

	/**
	 * Text placed between field clauses, such as " and " or " or ", used as given.
	 */
	public void setConnectiveWord(String connectiveWord) {
		this.connectiveWord = connectiveWord;
	}

	/**
	 * 设置全局变量条件部分字符串
	 * 
	 * @param globalCondition
	 */
	public void setGlobalCondition(String globalCondition) {
		this.globalCondition = globalCondition;
	}

	/**
	 * 返回全局变量条件部分字符串
	 * 
	 * @return 全局条件
	 */
	public String getGlobalCondition() {
		return globalCondition;
	}
}
