/*
 * Each get call builds a new SessionManager from the current context and a ProgressStore drawn
 * from the progress factory, in that order; nothing is cached between calls.
 */
package app.session;

import app.extractor.ContextFactory;
import app.extractor.ProgressStore;
import app.extractor.SessionManager;
import app.internal.Factory;

/** Hands out the graph's SessionManager. */
public final class SessionManagerFactory implements Factory<SessionManager> {
    public final ContextFactory context;
    public final Factory<ProgressStore> progress;

    public SessionManagerFactory(ContextFactory context, Factory<ProgressStore> progress) {
        this.context = context;
        this.progress = progress;
    }

    @Override
    public SessionManager get() {
        return new SessionManager(context.get(), progress.get());
    }
}
