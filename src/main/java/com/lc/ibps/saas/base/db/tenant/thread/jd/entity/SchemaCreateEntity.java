/*
 * Create request: identify is the schema name to create and callback receives its stages; both
 * thread utils set the callback just before queuing the worker.
 */
package com.lc.ibps.saas.base.db.tenant.thread.jd.entity;

import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;

/**
 * 租户空间创建参数，identify 为要创建的空间名。
 */
public class SchemaCreateEntity extends SchemaEntity {
	private static final long serialVersionUID = 1L;

	private String identify;
	private ITenantSchemaCreateProcessCallback callback;

	public String getIdentify() { return identify; }
	public void setIdentify(String identify) { this.identify = identify; }
	public ITenantSchemaCreateProcessCallback getCallback() { return callback; }
	public void setCallback(ITenantSchemaCreateProcessCallback callback) { this.callback = callback; }
}
