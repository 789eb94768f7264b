/*
 * Each get() builds a new SessionCompleter from what the store and progress factories return, so
 * two results share one PackStore only if that factory caches it.
 */
package app.completion;

import app.extractor.PackStore;
import app.extractor.ProgressStore;
import app.extractor.SessionCompleter;
import app.internal.Factory;

/** Hands out the graph's SessionCompleter. */
public final class SessionCompleterFactory implements Factory<SessionCompleter> {
    public final Factory<PackStore> store;
    public final Factory<ProgressStore> progress;

    public SessionCompleterFactory(Factory<PackStore> store, int id, Factory<ProgressStore> progress) {
        this.store = store;
        this.progress = progress;
    }

    @Override
    public SessionCompleter get() {
        return new SessionCompleter(store.get(), progress.get());
    }
}
