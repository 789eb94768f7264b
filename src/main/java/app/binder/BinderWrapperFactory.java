/*
 * Passes each get() straight to the wrapped factory, so whether a new or a shared PackTask comes
 * back depends only on that factory.
 */
package app.binder;

import app.extractor.PackTask;
import app.internal.Factory;

/** Hands out the graph's PackTask. */
public final class BinderWrapperFactory implements Factory<PackTask> {
    public final Factory<PackTask> binder;

    public BinderWrapperFactory(Factory<PackTask> binder) {
        this.binder = binder;
    }

    @Override
    public PackTask get() {
        return binder.get();
    }
}
