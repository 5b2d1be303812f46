// Stand-in for the async task tool's worker wrapper; only named in IWorker's signature.
package com.jd.platform.async.wrapper;

public class WorkerWrapper<T, V> {
}
