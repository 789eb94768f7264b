/*
 * Each get() builds a new PushService around the SessionState factory's current object. The seven
 * other constructor arguments are taken but not kept, so the service holds no binder, store or
 * executor.
 */
package app.extractor;

import app.internal.Factory;
import app.util.Callback;
import java.util.concurrent.Executor;

/** Hands out the graph's PushService. */
public final class PushServiceFactory implements Factory<PushService> {
    public final Factory<SessionState> storage;

    public PushServiceFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<Registry> registry, Factory<Callback> completions, Factory<PackStore> store, Factory<ProgressStore> progress, Factory<ServiceState> serviceState, Factory<Executor> executor) {
        this.storage = storage;
    }

    @Override
    public PushService get() {
        return new PushService(storage.get());
    }
}
