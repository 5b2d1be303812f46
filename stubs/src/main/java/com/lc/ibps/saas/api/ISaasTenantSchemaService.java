// Stand-in for the SaaS side's remote tenant schema service.
package com.lc.ibps.saas.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

public interface ISaasTenantSchemaService {
	APIResult<SaasTenantSchemaPo> get(String id);

	APIResult<Void> save(SaasTenantSchemaPo po);

	APIResult<Void> delete(String[] ids);
}
