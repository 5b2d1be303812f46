/*
 * createTenant turns a request into result entries, and dropTenant later takes those entries to
 * remove the schemas; the MySQL operator returns exactly one entry.
 */
package com.lc.ibps.saas.base.db.tenant.operator;

import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;

import java.util.List;

/**
 * 租户空间的数据库操作。
 */
public interface ITenantOperator {
	List<SchemaResultEntity> createTenant(SchemaCreateEntity param);

	void dropTenant(List<SchemaResultEntity> params);
}
