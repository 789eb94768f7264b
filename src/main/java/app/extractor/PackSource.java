/*
 * Stores only the SessionState that gives the packs directory.
 */
package app.extractor;

/** Where the packs of a session come from. */
public class PackSource {
    public final SessionState storage;

    public PackSource(SessionState storage) {
        this.storage = storage;
    }
}
