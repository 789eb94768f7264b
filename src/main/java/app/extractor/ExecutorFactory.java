/*
 * Every get() makes a new single-thread executor, so callers share one only through caching.
 */
package app.extractor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.internal.Factory;

public enum ExecutorFactory implements Factory<Executor> {
    INSTANCE;

    @Override
    public Executor get() {
        return Executors.newSingleThreadExecutor();
    }
}
