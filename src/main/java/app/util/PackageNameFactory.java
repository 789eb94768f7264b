/*
 * Reads the package name from the context factory's current context on every get, with no caching.
 */
package app.util;

import app.extractor.ContextFactory;
import app.internal.Factory;

/** Hands out the graph's String. */
public final class PackageNameFactory implements Factory<String> {
    public final ContextFactory context;

    public PackageNameFactory(int id, ContextFactory context) {
        this.context = context;
    }

    @Override
    public String get() {
        return context.get().getPackageName();
    }
}
