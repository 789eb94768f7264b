/*
 * Each get() makes a new InstallListener from the package-name factory. Of the six constructor
 * arguments only that one is kept, so the registry, progress, context, versions and executor never
 * reach the listener.
 */
package app.extractor;

import app.internal.Factory;
import java.util.concurrent.Executor;

/** Hands out the graph's InstallListener. */
public final class InstallListenerFactory implements Factory<InstallListener> {
    public final Factory<String> packageName;

    public InstallListenerFactory(Factory<String> packageName, Factory<Registry> registry, Factory<ProgressStore> progress, ContextFactory context, Factory<PackageStateCache> versions, Factory<Executor> executor) {
        this.packageName = packageName;
    }

    @Override
    public InstallListener get() {
        return new InstallListener(packageName.get());
    }
}
