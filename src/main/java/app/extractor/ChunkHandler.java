/*
 * Holds only the SessionState, which gives the packs directory.
 */
package app.extractor;

/** Writes the chunks of a pack as they arrive. */
public class ChunkHandler {
    public final SessionState storage;

    public ChunkHandler(SessionState storage) {
        this.storage = storage;
    }
}
