/*
 * Every get() returns the module's stored application context, the same object each time and never
 * a new one.
 */
package app.extractor;

import android.content.Context;

import app.internal.Factory;

public final class ContextFactory implements Factory<Context> {
    public final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.context;
    }
}
