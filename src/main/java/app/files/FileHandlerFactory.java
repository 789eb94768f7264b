/*
 * Each get() builds a new FileHandler around the SessionState factory's current object; the binder
 * factory is taken but not kept, so the handler gets no PackTask.
 */
package app.files;

import app.extractor.FileHandler;
import app.extractor.PackTask;
import app.extractor.SessionState;
import app.internal.Factory;

/** Hands out the graph's FileHandler. */
public final class FileHandlerFactory implements Factory<FileHandler> {
    public final Factory<SessionState> storage;

    public FileHandlerFactory(Factory<SessionState> storage, Factory<PackTask> binder) {
        this.storage = storage;
    }

    @Override
    public FileHandler get() {
        return new FileHandler(storage.get());
    }
}
