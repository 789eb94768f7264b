/*
 * Each get builds a new SessionState from the current context and a PackageStateCache drawn from
 * the versions factory, in that order; nothing is cached, so every call reaches both factories
 * again.
 */
package app.storage;

import app.extractor.ContextFactory;
import app.extractor.PackageStateCache;
import app.extractor.SessionState;
import app.internal.Factory;

/** Hands out the graph's SessionState. */
public final class SessionStateFactory implements Factory<SessionState> {
    public final ContextFactory context;
    public final Factory<PackageStateCache> versions;

    public SessionStateFactory(ContextFactory context, Factory<PackageStateCache> versions) {
        this.context = context;
        this.versions = versions;
    }

    @Override
    public SessionState get() {
        return new SessionState(context.get(), versions.get());
    }
}
