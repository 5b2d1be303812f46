/*
 * Dispatches remote create and drop requests for tenant schemas. The payload is cast to a list of
 * entities, and only entities whose providerId equals the current provider are handled. Each one
 * is passed, with its own new Remote callback, to either the thread or the disrupter util. The
 * choice comes from the "db.tenant.schema.operation.type" property, default "thread", compared
 * ignoring case. Any other value takes the thread path.
 */
package com.lc.ibps.saas.base.db.tenant.spi;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.saas.spi.SpiTenantSchemaService;
import com.lc.ibps.saas.base.db.tenant.process.callback.impl.RemoteTenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.impl.RemoteTenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.base.db.tenant.utils.TenantSchemaDisrupterUtil;
import com.lc.ibps.saas.base.db.tenant.utils.TenantSchemaThreadUtil;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre> 
 * 描述：远程的spi调用实现
 * </pre>
 */
public class RemoteSpiTenantSchemaService implements SpiTenantSchemaService {
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public <D extends Serializable> void create(D data) {
		logger.debug("<== Create TenantUtil.getProviderId() ==> {}", TenantUtil.getProviderId());
		// Unchecked cast: a non-List payload throws ClassCastException here, while a list with
		// wrong elements fails in the loop.
		List<SchemaCreateEntity> remoteSchemaCreateEntitys = (List<SchemaCreateEntity>) data;
		// Read once per call, so every entity in one batch uses the same path.
		String utilType = AppUtil.getProperty("db.tenant.schema.operation.type", "thread");
		for (SchemaCreateEntity remoteSchemaCreateEntity : remoteSchemaCreateEntitys) {
			// Entities for other providers are skipped without notice.
			if (TenantUtil.getProviderId().equals(remoteSchemaCreateEntity.getProviderId())) {
				if ("thread".equalsIgnoreCase(utilType)) {
					// Each entity gets its own callback instance.
					TenantSchemaThreadUtil.create(remoteSchemaCreateEntity,new RemoteTenantSchemaCreateProcessCallback());
				} else if ("disrupter".equalsIgnoreCase(utilType)) {
					TenantSchemaDisrupterUtil.create(remoteSchemaCreateEntity,new RemoteTenantSchemaCreateProcessCallback());
				} else {
					// Any unrecognised value, such as a typo in the property, falls back to the
					// thread path.
					TenantSchemaThreadUtil.create(remoteSchemaCreateEntity,new RemoteTenantSchemaCreateProcessCallback());
				}
			}
		}
	}

	@Override
	public <D extends Serializable> void drop(D data) {
		logger.debug("<== Drop TenantUtil.getProviderId() ==> {}", TenantUtil.getProviderId());
		// Same unchecked cast as in create.
		List<SchemaDropEntity> remoteSchemaDropEntitys = (List<SchemaDropEntity>) data;
		String utilType = AppUtil.getProperty("db.tenant.schema.operation.type", "thread");
		for (SchemaDropEntity remoteSchemaDropEntity : remoteSchemaDropEntitys) {
			// Drops for other providers are skipped, mirroring create.
			if (TenantUtil.getProviderId().equals(remoteSchemaDropEntity.getProviderId())) {
				if ("thread".equalsIgnoreCase(utilType)) {
					TenantSchemaThreadUtil.drop(remoteSchemaDropEntity,new RemoteTenantSchemaDropProcessCallback());
				} else if ("disrupter".equalsIgnoreCase(utilType)) {
					TenantSchemaDisrupterUtil.drop(remoteSchemaDropEntity,new RemoteTenantSchemaDropProcessCallback());
				} else {
					// Unrecognised values fall back to the thread path, as in create.
					TenantSchemaThreadUtil.drop(remoteSchemaDropEntity,new RemoteTenantSchemaDropProcessCallback());
				}
			}
		}
	}
}
