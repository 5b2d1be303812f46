/*
 * Result of one schema operation: the request's tenant fields and operator parameters, plus the
 * schema name and the data source alias where the schema was made.
 */
package com.lc.ibps.saas.base.db.tenant.entity;

import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaEntity;

/**
 * 租户空间操作结果。
 */
public class SchemaResultEntity extends SchemaEntity {
	private static final long serialVersionUID = 1L;

	private String schema;
	private String dsAlias;

	public String getSchema() { return schema; }
	public void setSchema(String schema) { this.schema = schema; }
	public String getDsAlias() { return dsAlias; }
	public void setDsAlias(String dsAlias) { this.dsAlias = dsAlias; }
}
