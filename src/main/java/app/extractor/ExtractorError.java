/*
 * An unchecked exception; the pack name doubles as its message, and the session id is kept
 * alongside it.
 */
package app.extractor;

/** An extraction event of one pack in one session. */
public class ExtractorError extends RuntimeException {
    public final int sessionId;
    public final String packName;

    public ExtractorError(String packName, int sessionId) {
        super(packName);
        this.packName = packName;
        this.sessionId = sessionId;
    }
}
