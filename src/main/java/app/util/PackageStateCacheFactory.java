/*
 * Each get builds a new PackageStateCache from the context factory's current context, so every
 * caller receives its own cache.
 */
package app.util;

import app.extractor.ContextFactory;
import app.extractor.PackageStateCache;
import app.internal.Factory;

/** Hands out the graph's PackageStateCache. */
public final class PackageStateCacheFactory implements Factory<PackageStateCache> {
    public final ContextFactory context;

    public PackageStateCacheFactory(int id, ContextFactory context) {
        this.context = context;
    }

    @Override
    public PackageStateCache get() {
        return new PackageStateCache(context.get());
    }
}
