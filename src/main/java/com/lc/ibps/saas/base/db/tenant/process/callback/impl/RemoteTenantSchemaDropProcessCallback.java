/*
 * Tracks one tenant schema record through a remote drop. Before the drop it marks the record as
 * dropping. After a successful drop it deletes the records and notifies admins. After a failed
 * drop it stores the error status and stack trace and notifies admins. Each hook first calls the
 * base class hook, then fetches the ISaasTenantSchemaService bean. Every service result is checked
 * with Hutool's Assert, which throws as soon as a call reports failure, so later steps such as the
 * message are skipped. Both outcomes reach the receivers through the message queue producer, using
 * the two send overloads.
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
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.persistence.entity.SaasTenantSchemaPo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Remote 租户空间删除处理。
 *
 */
public class RemoteTenantSchemaDropProcessCallback extends BaseTenantSchemaDropProcessCallback {
	private static final long serialVersionUID = 1L;

	/**
	 * Receivers come from "admin.id" split on commas, so "1,2" gives two receivers and an unset
	 * property gives just "1". The removal in finally runs whether or not the send throws.
	 */
	protected void send(String content, String subject) {
		String adminIds = AppUtil.getProperty("admin.id", "1");
		List<String> receivers = new ArrayList<>();
		receivers.addAll(Arrays.asList(adminIds.split(",")));
		try {
			MessageQueueProductorUtil.send("-1", "System", MessageType.INNER.getValue(), receivers, null, subject, subject + "\r\n" + content, ContentType.PLAIN.name(), null, null);
		} finally {
			MessageQueueProductorUtil.removeIgnoreException();
		}
	}

	/**
	 * Fills the subject template and hands content through unchanged. For tenant "t1" and msg
	 * "成功", the subject is "租户【t1】空间操作【" + getType() + "】成功".
	 */
	protected void send(String tenantName, String content, String msg) {
		String subject = "租户【%s】空间操作【%s】%s";
		subject = String.format(subject, tenantName, getType(), msg);
		send(content, subject);
	}

	@Override
	public void run(SchemaDropEntity param) {
		super.run(param);
		long tid = Thread.currentThread().getId();
		LoggerFactory.getLogger(this.getClass()).debug("== debug thread id: {}.", tid);

		// The record is looked up by the "schemaId" value carried in the entity's operator
		// parameters.
		ISaasTenantSchemaService saasTenantSchemaService = AppUtil.getBean(ISaasTenantSchemaService.class);
		APIResult<SaasTenantSchemaPo> apiGetResult = saasTenantSchemaService.get(
			OperatorParamter.Builder.create().get("schemaId", param.getOperatorParamters())
		);
		// A failed lookup throws here with the service's cause as the message, so the status below
		// is never touched.
		Assert.isTrue(apiGetResult.isSuccess(), apiGetResult.getCause());
		// 清空异常原因
		apiGetResult.getData().setSchemaStatus(TenantSchemaStatus.DROPING.getValue());
		apiGetResult.getData().setCause("");
		// 更新数据状态
		APIResult<Void> apiSaveResult = saasTenantSchemaService.save(apiGetResult.getData());
		// If the save fails, run throws after the base hook has already run.
		Assert.isTrue(apiSaveResult.isSuccess(), apiSaveResult.getCause());
	}

	@Override
	public void success(SchemaDropEntity param, List<SchemaResultEntity> result) {
		super.success(param, result);
		long tid = Thread.currentThread().getId();
		LoggerFactory.getLogger(this.getClass()).debug("== debug thread id: {}.", tid);

		// Deletes one record per result, each by its own "schemaId". A failed delete throws and
		// stops the loop, so later records and the message are left undone. An empty result skips
		// the loop, but result.get(0) below then throws IndexOutOfBoundsException.
		for (SchemaResultEntity entity : result) {
			// 删除数据信息
			ISaasTenantSchemaService saasTenantSchemaService = AppUtil.getBean(ISaasTenantSchemaService.class);
			APIResult<Void> apiDeleteResult = saasTenantSchemaService.delete(new String[]{OperatorParamter.Builder.create().get("schemaId", entity.getOperatorParamters())});
			Assert.isTrue(apiDeleteResult.isSuccess(), apiDeleteResult.getCause());
		}

		// 发送消息
		String tenantName = OperatorParamter.Builder.create().get("tenantName", result.get(0).getOperatorParamters());
		// The message body is the subject followed by "\r\n".
		send(tenantName, "", "成功");
	}

	@Override
	public void error(Throwable e, SchemaDropEntity param) {
		super.error(e, param);
		long tid = Thread.currentThread().getId();
		LoggerFactory.getLogger(this.getClass()).debug("== debug thread id: {}.", tid);

		// 获取数据信息
		ISaasTenantSchemaService saasTenantSchemaService = AppUtil.getBean(ISaasTenantSchemaService.class);
		APIResult<SaasTenantSchemaPo> apiGetResult = saasTenantSchemaService.get(
			OperatorParamter.Builder.create().get("schemaId", param.getOperatorParamters())
		);
		Assert.isTrue(apiGetResult.isSuccess(), apiGetResult.getCause());
		// 更新数据状态
		apiGetResult.getData().setSchemaStatus(TenantSchemaStatus.ERROR.getValue());
		apiGetResult.getData().setCause(ExceptionUtil.stacktraceToString(e));

		// 更新数据信息
		APIResult<Void> apiSaveResult = saasTenantSchemaService.save(apiGetResult.getData());
		// If this save fails, error throws and no failure message is sent.
		Assert.isTrue(apiSaveResult.isSuccess(), apiSaveResult.getCause());
		// 发送消息
		String tenantName = OperatorParamter.Builder.create().get("tenantName", param.getOperatorParamters());
		// The body becomes the subject, CRLF, "异常信息：" and then the stack trace, so the trace
		// appears in both the record and the message.
		StringBuilder content = new StringBuilder();
		content.append("异常信息：").append(ExceptionUtil.stacktraceToString(e));
		send(tenantName, content.toString(), "失败");
	}
}
