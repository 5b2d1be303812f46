// Stand-in for the async task tool's worker type.
package com.jd.platform.async.callback;

import com.jd.platform.async.wrapper.WorkerWrapper;

import java.util.Map;

public interface IWorker<T, V> {
	V action(T object, Map<String, WorkerWrapper> allWrappers);

	V defaultValue();
}
