/*
 * Wraps only the SessionState, where the packs directory is found.
 */
package app.extractor;

/** Moves extracted files into place. */
public class FileHandler {
    public final SessionState storage;

    public FileHandler(SessionState storage) {
        this.storage = storage;
    }
}
