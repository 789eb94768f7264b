/*
 * Each get builds a new DownloadHandler from the SessionState that the storage factory returns at
 * that moment; no handler is cached, so every call reaches that factory again.
 */
package app.util;

import app.extractor.DownloadHandler;
import app.extractor.PackStore;
import app.extractor.PackTask;
import app.extractor.SessionState;
import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's DownloadHandler. */
public final class DownloadHandlerFactory implements Factory<DownloadHandler> {
    public final Factory<SessionState> storage;

    public DownloadHandlerFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<PackStore> store, Factory<Executor> executor) {
        this.storage = storage;
    }

    @Override
    public DownloadHandler get() {
        return new DownloadHandler(storage.get());
    }
}
