/*
 * Builds a new PackSource on each get call from the SessionState that the storage factory returns
 * at that moment; nothing is cached, so every call reaches the storage factory again.
 */
package app.pack;

import app.extractor.PackSource;
import app.extractor.PackTask;
import app.extractor.ProgressStore;
import app.extractor.Registry;
import app.extractor.SessionState;
import app.internal.Factory;

/** Hands out the graph's PackSource. */
public final class PackSourceFactory implements Factory<PackSource> {
    public final Factory<SessionState> storage;

    public PackSourceFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<Registry> registry, Factory<ProgressStore> progress) {
        this.storage = storage;
    }

    @Override
    public PackSource get() {
        return new PackSource(storage.get());
    }
}
