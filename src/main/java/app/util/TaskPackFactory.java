/*
 * Each get draws a SessionState, a ProgressStore and an Executor from their factories, in that
 * order, and builds a new PackStore from them; all three factories are reached again on every
 * call.
 */
package app.util;

import app.extractor.PackStore;
import app.extractor.PackTask;
import app.extractor.ProgressStore;
import app.extractor.SessionState;
import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's PackStore. */
public final class TaskPackFactory implements Factory<PackStore> {
    public final Factory<SessionState> storage;
    public final Factory<ProgressStore> progress;
    public final Factory<Executor> executor;

    public TaskPackFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<ProgressStore> progress, Factory<Executor> executor) {
        this.storage = storage;
        this.progress = progress;
        this.executor = executor;
    }

    @Override
    public PackStore get() {
        return new PackStore(storage.get(), progress.get(), executor.get());
    }
}
