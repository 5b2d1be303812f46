/*
 * Adds nothing to the base class, so each stage of a drop is only logged.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback.impl;

/**
 * 默认租户空间删除处理。
 */
public class DefaultTenantSchemaDropProcessCallback extends BaseTenantSchemaDropProcessCallback {
	private static final long serialVersionUID = 1L;
}
