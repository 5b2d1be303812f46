/*
 * Stages of a schema create: run at its start, success with the result entries, error with the
 * cause; it is Serializable so a SchemaCreateEntity holding one can be serialized.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback;

import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 租户空间创建回调。
 */
public interface ITenantSchemaCreateProcessCallback extends Serializable {
	void run(SchemaCreateEntity param);

	void success(SchemaCreateEntity param, List<SchemaResultEntity> result);

	void error(Throwable e, SchemaCreateEntity param);
}
