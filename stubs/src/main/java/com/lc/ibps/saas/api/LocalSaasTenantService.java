// Stand-in for the SaaS side: tenants and their schema records in memory, handed out as copies.
package com.lc.ibps.saas.api;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.db.tenant.service.ITenantQueryService;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.saas.persistence.entity.SaasTenantPo;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalSaasTenantService implements ISaasTenantSchemaService, ITenantQueryService {
	private final Map<String, SaasTenantPo> tenants = new HashMap<>();

	private static <T> T copy(Object source, Class<T> clazz) {
		return JacksonUtil.getDTO(JacksonUtil.toJsonString(source), clazz);
	}

	public synchronized void saveTenant(SaasTenantPo tenant) {
		tenants.put(tenant.getId(), copy(tenant, SaasTenantPo.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized Map<String, Object> getTenant(String id) {
		return copy(tenants.get(id), Map.class);
	}

	@Override
	public synchronized boolean isEnabled(String tenantId) {
		SaasTenantPo tenant = tenants.get(tenantId);
		return tenant != null && "enabled".equals(tenant.getStatus());
	}

	@Override
	public synchronized boolean isCreated(String tenantId, String providerId) {
		SaasTenantSchemaPo newest = tenants.containsKey(tenantId) ? tenants.get(tenantId).getNewSchemaByProviderId(providerId) : null;
		return newest != null && TenantSchemaStatus.CREATED.getValue().equals(newest.getSchemaStatus());
	}

	@Override
	public synchronized APIResult<SaasTenantSchemaPo> get(String id) {
		for (SaasTenantPo tenant : tenants.values()) {
			for (SaasTenantSchemaPo schemaPo : tenant.getSchemas()) {
				if (schemaPo.getId().equals(id)) {
					return new APIResult<>(copy(schemaPo, SaasTenantSchemaPo.class), null);
				}
			}
		}
		return new APIResult<>(null, "未找到租户空间：" + id);
	}

	@Override
	public synchronized APIResult<Void> save(SaasTenantSchemaPo po) {
		SaasTenantSchemaPo saved = copy(po, SaasTenantSchemaPo.class);
		tenants.get(po.getTenantId()).getSchemas().replaceAll(schemaPo -> schemaPo.getId().equals(po.getId()) ? saved : schemaPo);
		return new APIResult<>(null, null);
	}

	@Override
	public synchronized APIResult<Void> delete(String[] ids) {
		List<String> idList = Arrays.asList(ids);
		tenants.values().forEach(tenant -> tenant.getSchemas().removeIf(schemaPo -> idList.contains(schemaPo.getId())));
		return new APIResult<>(null, null);
	}
}
