/*
 * Adds nothing to ServiceCallback: a result completes the callback, and an error fails it.
 */
package app.extractor;

import app.util.Callback;

/** The service's answer to a chunk file request. */
public final class ChunkTask extends ServiceCallback<Object> {
    public ChunkTask(SessionManager manager, Callback callback) {
        super(manager, callback);
    }
}
