/*
 * Holds only the SessionState for the packs directory.
 */
package app.extractor;

/** Handles the start and end of sessions. */
public class SessionHandler {
    public final SessionState storage;

    public SessionHandler(SessionState storage) {
        this.storage = storage;
    }
}
