/*
 * Creates or drops a tenant schema, with an optional callback to report to; the tests expect a
 * TenantException for a disabled tenant, for an already created schema, or for a drop that is
 * already running.
 */
package com.lc.ibps.saas.base.db.tenant.process;

import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;

/**
 * 租户空间创建、删除处理。
 */
public interface ITenantSchemaProcess {
	void create(SchemaCreateEntity param);

	void create(SchemaCreateEntity param, ITenantSchemaCreateProcessCallback callback);

	void drop(SchemaDropEntity param);

	void drop(SchemaDropEntity param, ITenantSchemaDropProcessCallback callback);
}
