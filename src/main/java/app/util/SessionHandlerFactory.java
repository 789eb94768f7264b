/*
 * Each get wraps the SessionState that the storage factory returns at that moment in a new
 * SessionHandler; nothing is kept between calls.
 */
package app.util;

import app.extractor.SessionHandler;
import app.extractor.SessionState;
import app.internal.Factory;

/** Hands out the graph's SessionHandler. */
public final class SessionHandlerFactory implements Factory<SessionHandler> {
    public final Factory<SessionState> storage;

    public SessionHandlerFactory(int id, Factory<SessionState> storage) {
        this.storage = storage;
    }

    @Override
    public SessionHandler get() {
        return new SessionHandler(storage.get());
    }
}
