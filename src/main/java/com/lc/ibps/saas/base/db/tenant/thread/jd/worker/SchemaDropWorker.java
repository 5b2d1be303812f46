/*
 * Runs tenant schema removal as an asynchronous worker task, with the same steps as the create
 * worker. action fetches an access token and records it on the entity and in TenantContext. It
 * then calls drop on the ITenantSchemaProcess bean with the entity and its callback. The context
 * token is cleared afterwards, and any exception is rethrown as TenantException.
 */
package com.lc.ibps.saas.base.db.tenant.thread.jd.worker;

import cn.hutool.core.lang.Assert;

import com.jd.platform.async.callback.IWorker;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.saas.base.db.tenant.process.ITenantSchemaProcess;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.base.db.tenant.utils.TenantTokenUtil;

import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * 删除模式的异步任务。
 */
public class SchemaDropWorker implements IWorker<SchemaDropEntity, Void> {
    @Override
    public Void action(SchemaDropEntity object, Map<String, WorkerWrapper> allWrappers) {
        Assert.notNull(object, "Parameter 'SchemaEntity' is requried");
        long tid = Thread.currentThread().getId();
        LoggerFactory.getLogger(this.getClass()).debug("== SchemaDropWorker thread id: {}.", tid);
        try {
            String tenantToken = TenantTokenUtil.getAccessToken();
            object.setToken(tenantToken);
            // The context takes the token read back from the entity, so both carry the same value
            // during drop.
            TenantContext.setTenantToken(object.getToken());
            ITenantSchemaProcess tenantSchemaProcess = AppUtil.getBean(ITenantSchemaProcess.class);
            tenantSchemaProcess.drop(object, object.getCallback());
        } catch (Exception e) {
            throw new TenantException(e);
        } finally {
            // Clears the token even when drop throws.
            TenantContext.clearTenantToken();
        }
        return null;
    }

    @Override
    public Void defaultValue() {
        return null;
    }
}
