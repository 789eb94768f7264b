/*
 * Keeps only the SessionState, from which the packs directory comes.
 */
package app.extractor;

/** Removes what a finished session leaves. */
public class CleanupHandler {
    public final SessionState storage;

    public CleanupHandler(SessionState storage) {
        this.storage = storage;
    }
}
