package app.extractor;

import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's Registry. */
public final class RegistryFactory implements Factory<Registry> {
    public final ContextFactory context;
    public final Factory<PackStore> store;
    public final Factory<ExtractorLooper> looper;
    public final Factory<PackTask> binder;
    public final Factory<ProgressStore> progress;
    public final Factory<ServiceState> serviceState;
    public final Factory<Executor> executor;

    public RegistryFactory(ContextFactory context, Factory<PackStore> store, Factory<ExtractorLooper> looper, Factory<PackTask> binder, Factory<ProgressStore> progress, Factory<ServiceState> serviceState, Factory<Executor> executor) {
        this.context = context;
        this.store = store;
        this.looper = looper;
        this.binder = binder;
        this.progress = progress;
        this.serviceState = serviceState;
        this.executor = executor;
    }

    @Override
    public Registry get() {
        return new Registry(store.get(), progress.get());
    }
}
