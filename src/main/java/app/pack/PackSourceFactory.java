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
    public final Factory<PackTask> binder;
    public final Factory<Registry> registry;
    public final Factory<ProgressStore> progress;

    public PackSourceFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<Registry> registry, Factory<ProgressStore> progress) {
        this.storage = storage;
        this.binder = binder;
        this.registry = registry;
        this.progress = progress;
    }

    @Override
    public PackSource get() {
        return new PackSource(storage.get());
    }
}
