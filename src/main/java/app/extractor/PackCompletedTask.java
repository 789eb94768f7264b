/*
 * run() locks the store, just as its synchronized methods do, and removes the session's pack set,
 * so later lookups of that session throw as for an unknown session.
 */
package app.extractor;

/** Ends a session whose packs are all done or that failed: it drops the session's packs. */
public final class PackCompletedTask implements Runnable {
    public final PackStore store;
    public final int sessionId;

    public PackCompletedTask(PackStore store, int sessionId) {
        this.store = store;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        synchronized (store) {
            store.incompletePacks.remove(sessionId);
        }
    }
}
