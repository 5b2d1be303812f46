/*
 * Logs the start, success and failure of a schema create at info or error level, keyed by tenant
 * id; getType supplies the operation word, so subclasses share these messages.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback.impl;

import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;

import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * 租户空间创建处理：记录开始、成功与失败。
 */
public class BaseTenantSchemaCreateProcessCallback implements ITenantSchemaCreateProcessCallback {
	private static final long serialVersionUID = 1L;

	protected String getType() {
		return "创建";
	}

	@Override
	public void run(SchemaCreateEntity param) {
		// getLogger(this.getClass()) logs under the concrete subclass name, such as
		// RemoteTenantSchemaCreateProcessCallback.
		LoggerFactory.getLogger(this.getClass()).info("租户【{}】空间{}开始。", param.getTenantId(), getType());
	}

	@Override
	public void success(SchemaCreateEntity param, List<SchemaResultEntity> result) {
		LoggerFactory.getLogger(this.getClass()).info("租户【{}】空间{}成功。", param.getTenantId(), getType());
	}

	@Override
	public void error(Throwable e, SchemaCreateEntity param) {
		// The throwable is an extra last argument with no {} of its own, so SLF4J logs its stack
		// trace.
		LoggerFactory.getLogger(this.getClass()).error("租户【{}】空间{}失败。", param.getTenantId(), getType(), e);
	}
}
