/*
 * Each get builds a new PackTask around the SessionManager that the manager factory returns at
 * that moment; no instance is kept between calls.
 */
package app.util;

import app.extractor.ContextFactory;
import app.extractor.InstallListener;
import app.extractor.PackTask;
import app.extractor.SessionManager;
import app.internal.Factory;

/** Hands out the graph's PackTask. */
public final class BinderFactory implements Factory<PackTask> {
    public final Factory<SessionManager> manager;

    public BinderFactory(ContextFactory context, Factory<SessionManager> manager, Factory<InstallListener> installListener) {
        this.manager = manager;
    }

    @Override
    public PackTask get() {
        return new PackTask(manager.get());
    }
}
