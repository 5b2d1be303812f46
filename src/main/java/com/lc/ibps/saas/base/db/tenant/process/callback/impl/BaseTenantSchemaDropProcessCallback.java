/*
 * Logs the start, success and failure of a schema drop, keyed by tenant id; success ignores the
 * result list, and getType supplies the word placed in each message.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback.impl;

import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;

import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * 租户空间删除处理：记录开始、成功与失败。
 */
public class BaseTenantSchemaDropProcessCallback implements ITenantSchemaDropProcessCallback {
	private static final long serialVersionUID = 1L;

	protected String getType() {
		return "删除";
	}

	@Override
	public void run(SchemaDropEntity param) {
		LoggerFactory.getLogger(this.getClass()).info("租户【{}】空间{}开始。", param.getTenantId(), getType());
	}

	@Override
	public void success(SchemaDropEntity param, List<SchemaResultEntity> result) {
		LoggerFactory.getLogger(this.getClass()).info("租户【{}】空间{}成功。", param.getTenantId(), getType());
	}

	@Override
	public void error(Throwable e, SchemaDropEntity param) {
		// As in the create callback, the trailing throwable is logged with its stack trace rather
		// than formatted into the text.
		LoggerFactory.getLogger(this.getClass()).error("租户【{}】空间{}失败。", param.getTenantId(), getType(), e);
	}
}
