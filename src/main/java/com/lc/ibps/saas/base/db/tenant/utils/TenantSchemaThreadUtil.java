/*
 * Runs schema create and drop workers on one shared cached pool of daemon threads; unlike
 * TenantSchemaDisrupterUtil, several tasks may run at once.
 */
package com.lc.ibps.saas.base.db.tenant.utils;

import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.worker.SchemaCreateWorker;
import com.lc.ibps.saas.base.db.tenant.thread.jd.worker.SchemaDropWorker;
import com.lmax.disruptor.util.DaemonThreadFactory;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在共享的守护线程池中异步创建、删除租户空间。
 */
public class TenantSchemaThreadUtil {
	/**
	 * A cached pool starts a new thread when none is idle and lets idle threads go after 60
	 * seconds; daemon threads let the JVM exit mid-task.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE);

	public static void create(SchemaCreateEntity entity, ITenantSchemaCreateProcessCallback callback) {
		entity.setCallback(callback);
		// An exception from the worker reaches the pool thread, not the caller.
		EXECUTOR.execute(() -> new SchemaCreateWorker().action(entity, new HashMap<>()));
	}

	public static void drop(SchemaDropEntity entity, ITenantSchemaDropProcessCallback callback) {
		entity.setCallback(callback);
		EXECUTOR.execute(() -> new SchemaDropWorker().action(entity, new HashMap<>()));
	}
}
