package app.extractor;

import app.internal.Factory;
import app.util.Callback;
import java.util.concurrent.Executor;

/** Hands out the graph's PushService. */
public final class PushServiceFactory implements Factory<PushService> {
    public final Factory<SessionState> storage;
    public final Factory<PackTask> binder;
    public final Factory<Registry> registry;
    public final Factory<Callback> completions;
    public final Factory<PackStore> store;
    public final Factory<ProgressStore> progress;
    public final Factory<ServiceState> serviceState;
    public final Factory<Executor> executor;

    public PushServiceFactory(Factory<SessionState> storage, Factory<PackTask> binder, Factory<Registry> registry, Factory<Callback> completions, Factory<PackStore> store, Factory<ProgressStore> progress, Factory<ServiceState> serviceState, Factory<Executor> executor) {
        this.storage = storage;
        this.binder = binder;
        this.registry = registry;
        this.completions = completions;
        this.store = store;
        this.progress = progress;
        this.serviceState = serviceState;
        this.executor = executor;
    }

    @Override
    public PushService get() {
        return new PushService(storage.get());
    }
}
