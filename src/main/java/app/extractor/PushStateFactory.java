package app.extractor;

import app.internal.Factory;

/** Hands out the graph's CleanupHandler. */
public final class PushStateFactory implements Factory<CleanupHandler> {
    public final Factory<PackStore> store;
    public final Factory<SessionState> storage;
    public final Factory<PackTask> binder;

    public PushStateFactory(Factory<PackStore> store, Factory<SessionState> storage, Factory<PackTask> binder) {
        this.store = store;
        this.storage = storage;
        this.binder = binder;
    }

    @Override
    public CleanupHandler get() {
        return new CleanupHandler(storage.get());
    }
}
