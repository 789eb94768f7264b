/*
 * Each get wraps the SessionState that the storage factory returns at that moment in a new
 * ChunkHandler; nothing is cached between calls.
 */
package app.util;

import app.extractor.ChunkHandler;
import app.extractor.SessionState;
import app.internal.Factory;

/** Hands out the graph's ChunkHandler. */
public final class ChunkHandlerFactory implements Factory<ChunkHandler> {
    public final Factory<SessionState> storage;

    public ChunkHandlerFactory(int id, Factory<SessionState> storage) {
        this.storage = storage;
    }

    @Override
    public ChunkHandler get() {
        return new ChunkHandler(storage.get());
    }
}
