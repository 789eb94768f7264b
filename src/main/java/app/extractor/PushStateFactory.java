/*
 * Each get() produces a new CleanupHandler from the SessionState factory; the store and binder
 * factories passed in are not kept.
 */
package app.extractor;

import app.internal.Factory;

/** Hands out the graph's CleanupHandler. */
public final class PushStateFactory implements Factory<CleanupHandler> {
    public final Factory<SessionState> storage;

    public PushStateFactory(Factory<PackStore> store, Factory<SessionState> storage, Factory<PackTask> binder) {
        this.storage = storage;
    }

    @Override
    public CleanupHandler get() {
        return new CleanupHandler(storage.get());
    }
}
