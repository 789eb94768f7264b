/*
 * Each get() makes a new Registry from the objects of the store and progress factories, so
 * Registries share state only if those factories cache. The five other constructor arguments are
 * not kept.
 */
package app.extractor;

import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's Registry. */
public final class RegistryFactory implements Factory<Registry> {
    public final Factory<PackStore> store;
    public final Factory<ProgressStore> progress;

    public RegistryFactory(ContextFactory context, Factory<PackStore> store, Factory<ExtractorLooper> looper, Factory<PackTask> binder, Factory<ProgressStore> progress, Factory<ServiceState> serviceState, Factory<Executor> executor) {
        this.store = store;
        this.progress = progress;
    }

    @Override
    public Registry get() {
        return new Registry(store.get(), progress.get());
    }
}
