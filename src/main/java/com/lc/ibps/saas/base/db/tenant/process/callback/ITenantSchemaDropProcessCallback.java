/*
 * Drop counterpart of the create callback: run at the start, success with the result entries,
 * error with the cause; it is Serializable because SchemaDropEntity holds it.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback;

import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 租户空间删除回调。
 */
public interface ITenantSchemaDropProcessCallback extends Serializable {
	void run(SchemaDropEntity param);

	void success(SchemaDropEntity param, List<SchemaResultEntity> result);

	void error(Throwable e, SchemaDropEntity param);
}
