/*
 * Holds just the SessionState whose directory keeps this version's packs.
 */
package app.extractor;

/** Follows the download of a pack. */
public class DownloadHandler {
    public final SessionState storage;

    public DownloadHandler(SessionState storage) {
        this.storage = storage;
    }
}
