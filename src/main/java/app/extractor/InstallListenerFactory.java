package app.extractor;

import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's InstallListener. */
public final class InstallListenerFactory implements Factory<InstallListener> {
    public final Factory<String> packageName;
    public final Factory<Registry> registry;
    public final Factory<ProgressStore> progress;
    public final ContextFactory context;
    public final Factory<PackageStateCache> versions;
    public final Factory<Executor> executor;

    public InstallListenerFactory(Factory<String> packageName, Factory<Registry> registry, Factory<ProgressStore> progress, ContextFactory context, Factory<PackageStateCache> versions, Factory<Executor> executor) {
        this.packageName = packageName;
        this.registry = registry;
        this.progress = progress;
        this.context = context;
        this.versions = versions;
        this.executor = executor;
    }

    @Override
    public InstallListener get() {
        return new InstallListener(packageName.get());
    }
}
