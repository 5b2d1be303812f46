/*
 * Runs schema create and drop tasks through one LMAX Disruptor with a single handler, started when
 * the class loads, so tasks run one at a time in publish order on one daemon thread. create and
 * drop set the callback on the entity, then publish a Runnable that runs a new worker with an
 * empty map.
 */
package com.lc.ibps.saas.base.db.tenant.utils;

import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaCreateProcessCallback;
import com.lc.ibps.saas.base.db.tenant.process.callback.ITenantSchemaDropProcessCallback;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaCreateEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.entity.SchemaDropEntity;
import com.lc.ibps.saas.base.db.tenant.thread.jd.worker.SchemaCreateWorker;
import com.lc.ibps.saas.base.db.tenant.thread.jd.worker.SchemaDropWorker;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.util.DaemonThreadFactory;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.LoggerFactory;

/**
 * 经 Disruptor 依次创建、删除租户空间：单个处理者按顺序执行。
 */
public class TenantSchemaDisrupterUtil {
	private static final Disruptor<AtomicReference<Runnable>> DISRUPTOR = start();

	@SuppressWarnings("unchecked")
	private static Disruptor<AtomicReference<Runnable>> start() {
		// The ring has 1024 slots; when all hold unhandled tasks, publishing waits for a free one.
		// Daemon threads do not keep the JVM alive, so queued tasks are lost at exit.
		Disruptor<AtomicReference<Runnable>> disruptor = new Disruptor<>(AtomicReference::new, 1024, DaemonThreadFactory.INSTANCE);
		disruptor.handleEventsWith((event, sequence, endOfBatch) -> {
			try {
				// getAndSet(null) takes the task and clears the slot, so the ring keeps no
				// reference to finished tasks.
				event.getAndSet(null).run();
			} catch (Exception e) {
				// 记录异常，处理线程继续运行。
				LoggerFactory.getLogger(TenantSchemaDisrupterUtil.class).error("租户空间任务失败。", e);
			}
		});
		disruptor.start();
		return disruptor;
	}

	private static void publish(Runnable task) {
		DISRUPTOR.getRingBuffer().publishEvent((event, sequence) -> event.set(task));
	}

	public static void create(SchemaCreateEntity entity, ITenantSchemaCreateProcessCallback callback) {
		entity.setCallback(callback);
		publish(() -> new SchemaCreateWorker().action(entity, new HashMap<>()));
	}

	public static void drop(SchemaDropEntity entity, ITenantSchemaDropProcessCallback callback) {
		entity.setCallback(callback);
		publish(() -> new SchemaDropWorker().action(entity, new HashMap<>()));
	}
}
