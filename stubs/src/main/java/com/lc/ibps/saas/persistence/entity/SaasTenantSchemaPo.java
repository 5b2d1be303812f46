// Stand-in for the SaaS side's tenant schema record.
package com.lc.ibps.saas.persistence.entity;

public class SaasTenantSchemaPo {
	private String id;
	private String tenantId;
	private String providerId;
	private String schema;
	private String dsAlias;
	private String schemaStatus;
	private String cause;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTenantId() { return tenantId; }
	public void setTenantId(String tenantId) { this.tenantId = tenantId; }
	public String getProviderId() { return providerId; }
	public void setProviderId(String providerId) { this.providerId = providerId; }
	public String getSchema() { return schema; }
	public void setSchema(String schema) { this.schema = schema; }
	public String getDsAlias() { return dsAlias; }
	public void setDsAlias(String dsAlias) { this.dsAlias = dsAlias; }
	public String getSchemaStatus() { return schemaStatus; }
	public void setSchemaStatus(String schemaStatus) { this.schemaStatus = schemaStatus; }
	public String getCause() { return cause; }
	public void setCause(String cause) { this.cause = cause; }
}
