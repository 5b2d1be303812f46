/*
 * Adds nothing to the base class, so each stage of a create is only logged.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback.impl;

/**
 * 默认租户空间创建处理。
 */
public class DefaultTenantSchemaCreateProcessCallback extends BaseTenantSchemaCreateProcessCallback {
	private static final long serialVersionUID = 1L;
}
