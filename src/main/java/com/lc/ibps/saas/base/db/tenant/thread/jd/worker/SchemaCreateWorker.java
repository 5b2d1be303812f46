/*
 * Runs tenant schema creation as an asynchronous worker task. action fetches an access token and
 * stores it on the entity and in TenantContext. It then passes the entity and its own callback to
 * the ITenantSchemaProcess bean, which is looked up at call time. The context token is cleared
 * afterwards, and any failure inside the try surfaces as TenantException.
 */
package com.lc.ibps.saas.base.db.tenant.thread.jd.worker;

import cn.hutool.core.lang.Assert;

import com.jd.platform.async.callback.IWorker;
import com.jd.platform.async.wrapper.WorkerWrapper;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.db.tenant.exception.TenantException;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.saas.base.db.tenant.process.ITenantSchemaProcess;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.utils.TenantTokenUtil;

import java.util.Map;

import org.slf4j.LoggerFactory;

/**
 * 创建模式的异步任务。
 */
public class SchemaCreateWorker implements IWorker<SchemaCreateEntity, Void> {
    @Override
    public Void action(SchemaCreateEntity object, Map<String, WorkerWrapper> allWrappers) {
        // This check runs outside the try, so a null entity fails here and its error is not
        // wrapped in TenantException.
        Assert.notNull(object, "Parameter 'SchemaEntity' is requried");
        long tid = Thread.currentThread().getId();
        LoggerFactory.getLogger(this.getClass()).debug("== SchemaCreateWorker thread id: {}.", tid);
        try {
            String tenantToken = TenantTokenUtil.getAccessToken();
            object.setToken(tenantToken);
            TenantContext.setTenantToken(object.getToken());
            ITenantSchemaProcess tenantSchemaProcess = AppUtil.getBean(ITenantSchemaProcess.class);
            tenantSchemaProcess.create(object, object.getCallback());
        } catch (Exception e) {
            throw new TenantException(e);
        } finally {
            // Runs whether create succeeds or throws, so the token set above is cleared on every
            // exit.
            TenantContext.clearTenantToken();
        }
        return null;
    }

    @Override
    public Void defaultValue() {
        return null;
    }
}
