// Stand-in for the platform's tenant query service.
package com.lc.ibps.base.db.tenant.service;

import java.util.Map;

public interface ITenantQueryService {
	/** The tenant as a map, or null when unknown. */
	Map<String, Object> getTenant(String id);

	boolean isEnabled(String tenantId);

	boolean isCreated(String tenantId, String providerId);
}
