/*
 * Runs tenant schema create and drop as guarded sequences. A uniqueness check on a task id comes
 * first, then callback.run, then the tenantOperator call, then callback.success. Any exception
 * after the check triggers callback.error only if the check passed, and is rethrown wrapped in
 * TenantException. uniqueHandlerValidator is shared state: validation configures and runs it, and
 * processAfterInvoke in finally ends each guarded call.
 */
package com.lc.ibps.saas.base.db.tenant.process.impl;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.db.tenant.service.ITenantQueryService;
import com.lc.ibps.base.db.tenant.utils.TenantQueryUtil;
import com.lc.ibps.base.framework.validation.handler.HandlerValidationErrors;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidation;
import com.lc.ibps.base.framework.validation.handler.impl.UniqueHandlerValidator;
import com.lc.ibps.saas.base.db.tenant.entity.SchemaResultEntity;
import com.lc.ibps.saas.base.db.tenant.operator.ITenantOperator;
import com.lc.ibps.saas.base.db.tenant.process.ITenantSchemaProcess;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.impl.DefaultTenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.impl.DefaultTenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.LoggerFactory;

public class DefaultTenantSchemaProcess implements ITenantSchemaProcess{

	/**
	 * Performs the actual schema creation and removal. Callbacks only wrap it.
	 */
	@Resource
	private ITenantOperator tenantOperator;
	/**
	 * Configured by validation and released in each finally block, so every guarded call must
	 * reach the finally.
	 */
	@Resource
	protected UniqueHandlerValidator uniqueHandlerValidator;

	@Override
	public void create(SchemaCreateEntity param) {
		// A null callback makes create fall back to DefaultTenantSchemaCreateProcessCallback.
		this.create(param,null);
	}

	@Override
	public void create(SchemaCreateEntity param, ITenantSchemaCreateProcessCallback callback) {
		// 获取 param 信息。
		String tenantId = param.getTenantId();
		String providerId = param.getProviderId();
		// 判断租户是否启用及是否已初始化。
		ITenantQueryService tenantQueryService = TenantQueryUtil.getQuery();
		// These checks sit outside the try, so a failure here calls neither callback.error nor
		// processAfterInvoke.
		if(!tenantQueryService.isEnabled(tenantId)){//租户未启用，不能执行初始化
			throw new TenantException("该租户未启用，不能执行初始化");
		}
		if(tenantQueryService.isCreated(tenantId,providerId)){//租户已初始化，不能重复执行
			throw new TenantException("该租户已初始化，不能重复执行");
		}

		boolean validated = false;
		try {
			// 用于防止重复点击，并保证当前传入参数在处理中。
			long tid = Thread.currentThread().getId();
			LoggerFactory.getLogger(this.getClass()).debug("== DefaultTenantSchemaProcess create thread id: {}.", tid);
			String identify = param.getIdentify();
			// For tenant "t1" and identify "a", this gives "build_tenant_schema_t1_a", which the
			// validator checks for uniqueness.
			String taskId = String.format("build_tenant_schema_%s_%s", tenantId, identify);
			validation(taskId, "创建");
			// Set only once validation passes, so a rejected request never reaches callback.error.
			validated = true;
			// 初始化 callback 信息。
			callback = Optional.ofNullable(callback).orElse(new DefaultTenantSchemaCreateProcessCallback());
			// callback 业务实施逻辑之前的处理。
			callback.run(param);
			// 业务实施逻辑。
			List<SchemaResultEntity> result = tenantOperator.createTenant(param);
			// 业务实施成功之后的处理。
			callback.success(param, result);
		}catch (Exception e){
			// 业务实施失败之后的处理。
			if (validated) {
				// A rejected duplicate leaves the running task's record alone.
				callback.error(e, param);
			}
			// 失败抛出异常。
			throw new TenantException(e);
		}finally {
			// Runs on success, on failure and on a rejected duplicate alike.
			uniqueHandlerValidator.processAfterInvoke();
		}
	}

	@Override
	public void drop(SchemaDropEntity param) {
		// A null callback makes drop fall back to DefaultTenantSchemaDropProcessCallback.
		this.drop(param,null);
	}

	@Override
	public void drop(SchemaDropEntity param, ITenantSchemaDropProcessCallback callback) {
		boolean validated = false;
		try {
			// 用于防止重复点击，并保证当前传入参数在处理中。
			long tid = Thread.currentThread().getId();
			LoggerFactory.getLogger(this.getClass()).debug("== DefaultTenantSchemaProcess drop thread id: {}.", tid);
			String tenantId = param.getTenantId();
			String schema = param.getSchema();
			// Keyed by schema instead of identify, but with the same prefix as create. Tenant "t1"
			// with schema "s1" gives "build_tenant_schema_t1_s1".
			String taskId = String.format("build_tenant_schema_%s_%s", tenantId, schema);
			validation(taskId, "删除");
			validated = true;
			// 初始化 callback 信息。
			callback = Optional.ofNullable(callback).orElse(new DefaultTenantSchemaDropProcessCallback());
			// callback 业务实施逻辑之前的处理。
			callback.run(param);
			// 业务实施逻辑。
			SchemaResultEntity resultEntity = BeanUtils.copyProperties(SchemaResultEntity.class, param);
			// dropTenant takes a list, so the single copied entity is wrapped. success gets this
			// same one-element list.
			List<SchemaResultEntity> params = new ArrayList<>();
			params.add(resultEntity);
			tenantOperator.dropTenant(params);
			// 业务实施成功之后的处理。
			callback.success(param, params);
		}catch (Exception e){
			// 业务实施失败之后的处理。
			if (validated) {
				// callback is non-null here because validated becomes true just before the default
				// callback is assigned.
				callback.error(e, param);
			}
			// 失败抛出异常。
			throw new TenantException(e);
		}finally {
			uniqueHandlerValidator.processAfterInvoke();
		}
	}

	/**
	 * Sets a descriptor labelled "租户空间" with the given action, then validates the single task id.
	 * A null result counts as a pass. An error throws here, and the caller's catch wraps it again
	 * in TenantException.
	 */
	private void validation(String taskId, String action){
		// 验证处理。
		uniqueHandlerValidator.setValidation(UniqueHandlerValidation.createUniqueHandlerValidation("租户空间", action));
		HandlerValidationErrors errors = uniqueHandlerValidator.validate(new String[]{taskId});
		if (null != errors && errors.hasError()) {
			throw new TenantException(errors.toString());
		}
	}
}
