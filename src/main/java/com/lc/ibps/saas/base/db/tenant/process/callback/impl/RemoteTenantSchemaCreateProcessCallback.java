/*
 * Besides logging, keeps the tenant's schema record in ISaasTenantSchemaService in step with a
 * create, and sends the administrators an inner message when the create ends. Records are fetched
 * by the schemaId operator parameter and saved back. run marks the record creating; success marks
 * each result's record created, with its schema and alias; error marks it error, with the stack
 * trace. The message subject names the tenant, from the tenantName parameter, along with the
 * operation and the outcome.
 */
package com.lc.ibps.saas.base.db.tenant.process.callback.impl;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.lang.Assert;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.model.OperatorParamter;
import com.lc.ibps.base.saas.constants.TenantSchemaStatus;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.message.util.MessageQueueProductorUtil;
import com.lc.ibps.cloud.mq.core.constants.ContentType;
import com.lc.ibps.cloud.mq.core.constants.MessageType;
import com.lc.ibps.saas.api.ISaasTenantSchemaService;
import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaEntity;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Remote 租户空间创建处理。
 *
 */
public class RemoteTenantSchemaCreateProcessCallback extends BaseTenantSchemaCreateProcessCallback {
	private static final long serialVersionUID = 1L;

	/** 发送消息给管理员（admin.id，逗号分隔）。 */
	protected void send(String tenantName, String content, String msg) {
		// For tenant "t1" on success this reads 租户【t1】空间操作【创建】成功; the body repeats the subject,
		// then \r\n, then the content.
		String subject = String.format("租户【%s】空间操作【%s】%s", tenantName, getType(), msg);
		// Receivers come from admin.id, default "1"; "1,7" gives ["1","7"], and spaces are not
		// trimmed.
		List<String> receivers = Arrays.asList(AppUtil.getProperty("admin.id", "1").split(","));
		try {
			MessageQueueProductorUtil.send("-1", "System", MessageType.INNER.getValue(), receivers, null, subject, subject + "\r\n" + content, ContentType.PLAIN.name(), null, null);
		} finally {
			MessageQueueProductorUtil.removeIgnoreException();
		}
	}

	/** 按 schemaId 获取空间数据，修改后保存。 */
	private void update(SchemaEntity entity, Consumer<SaasTenantSchemaPo> change) {
		ISaasTenantSchemaService saasTenantSchemaService = AppUtil.getBean(ISaasTenantSchemaService.class);
		APIResult<SaasTenantSchemaPo> apiGetResult = saasTenantSchemaService.get(
			OperatorParamter.Builder.create().get("schemaId", entity.getOperatorParamters())
		);
		// A failed get or save throws IllegalArgumentException carrying the service's cause, which
		// stops the callback after its log line.
		Assert.isTrue(apiGetResult.isSuccess(), apiGetResult.getCause());
		change.accept(apiGetResult.getData());
		APIResult<Void> apiSaveResult = saasTenantSchemaService.save(apiGetResult.getData());
		Assert.isTrue(apiSaveResult.isSuccess(), apiSaveResult.getCause());
	}

	@Override
	public void run(SchemaCreateEntity param) {
		super.run(param);
		update(param, po -> {
			po.setSchemaStatus(TenantSchemaStatus.CREATING.getValue());
			// Clears any cause left by an earlier error.
			po.setCause("");
		});
	}

	@Override
	public void success(SchemaCreateEntity param, List<SchemaResultEntity> result) {
		super.success(param, result);
		for (SchemaResultEntity entity : result) {
			update(entity, po -> {
				po.setSchema(entity.getSchema());
				po.setDsAlias(entity.getDsAlias());
				po.setSchemaStatus(TenantSchemaStatus.CREATED.getValue());
			});
		}
		// The tenant name is taken from the first result, so success needs at least one entry.
		send(OperatorParamter.Builder.create().get("tenantName", result.get(0).getOperatorParamters()), "", "成功");
	}

	@Override
	public void error(Throwable e, SchemaCreateEntity param) {
		super.error(e, param);
		String trace = ExceptionUtil.stacktraceToString(e);
		update(param, po -> {
			po.setSchemaStatus(TenantSchemaStatus.ERROR.getValue());
			po.setCause(trace);
		});
		send(OperatorParamter.Builder.create().get("tenantName", param.getOperatorParamters()), "异常信息：" + trace, "失败");
	}
}
