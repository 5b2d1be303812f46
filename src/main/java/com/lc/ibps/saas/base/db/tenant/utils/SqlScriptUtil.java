/*
 * Rewrites a SQL string for a schema name; MySQLTenantOperator builds its CREATE and DROP DATABASE
 * statements with it.
 */
package com.lc.ibps.saas.base.db.tenant.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 脚本中以 ${schema} 标记租户空间：替换为 `schema`；空间为空时去掉 "${schema}."，在连接自身的空间执行。
 */
public class SqlScriptUtil {
	public static String formatSchemaForDDL(String sourceSql, String schema) {
		if (StrUtil.isEmpty(schema)) {
			return sourceSql.replace("${schema}.", "");
		}
		// Backquotes in the name are doubled: a`b gives `a``b`.
		return sourceSql.replace("${schema}", "`" + schema.replace("`", "``") + "`");
	}

	public static String formatSchemaForDML(String sourceSql, String schema) {
		return formatSchemaForDDL(sourceSql, schema);
	}
}
