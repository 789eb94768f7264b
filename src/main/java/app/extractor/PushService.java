/*
 * Keeps only the SessionState that names the packs directory.
 */
package app.extractor;

/** Takes the packs the store pushes to the app. */
public class PushService {
    public final SessionState storage;

    public PushService(SessionState storage) {
        this.storage = storage;
    }
}
