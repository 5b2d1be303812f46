/*
 * Drop request: schema names what to drop and callback receives its stages; the thread utils set
 * the callback just before the worker is queued.
 */
package com.lc.ibps.saas.base.db.tenant.thread.jd.entity;

import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;

/**
 * 租户空间删除参数。
 */
public class SchemaDropEntity extends SchemaEntity {
	private static final long serialVersionUID = 1L;

	private String schema;
	private ITenantSchemaDropProcessCallback callback;

	public String getSchema() { return schema; }
	public void setSchema(String schema) { this.schema = schema; }
	public ITenantSchemaDropProcessCallback getCallback() { return callback; }
	public void setCallback(ITenantSchemaDropProcessCallback callback) { this.callback = callback; }
}
