// Stand-in for the SaaS side's tenant record.
package com.lc.ibps.saas.persistence.entity;

import java.util.ArrayList;
import java.util.List;

public class SaasTenantPo {
	private String id;
	private String schema;
	private String status;
	/** Oldest first. */
	private List<SaasTenantSchemaPo> schemas = new ArrayList<>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getSchema() { return schema; }
	public void setSchema(String schema) { this.schema = schema; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public List<SaasTenantSchemaPo> getSchemas() { return schemas; }

	/** The newest schema record of that provider, or null. */
	public SaasTenantSchemaPo getNewSchemaByProviderId(String providerId) {
		SaasTenantSchemaPo newest = null;
		for (SaasTenantSchemaPo schemaPo : schemas) {
			if (providerId.equals(schemaPo.getProviderId())) {
				newest = schemaPo;
			}
		}
		return newest;
	}
}
