/*
 * Tracks sessions in two maps keyed by session id: a state number, and the set of pack names not
 * yet complete. A session counts as known only while it has a pack set, and both allPacksCompleted
 * and updateSessionState refuse any other session. Its synchronized methods lock the store itself,
 * as PackCompletedTask does.
 */
package app.extractor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** The extraction sessions: each one's state and its packs still incomplete; runs their tasks. */
public class PackStore {
    public final SessionState storage;
    public final ProgressStore progress;
    public final Executor executor;
    public final Map<Integer, Integer> sessionStates = new HashMap<>();
    public final Map<Integer, Set<String>> incompletePacks = new HashMap<>();

    public PackStore(SessionState storage, ProgressStore progress, Executor executor) {
        this.storage = storage;
        this.progress = progress;
        this.executor = executor;
    }

    public synchronized boolean allPacksCompleted(int sessionId) {
        return packsOf(sessionId).isEmpty();
    }

    public synchronized void updateSessionState(int sessionId, int state) {
        // Called only for its check, so an unknown session throws before any state is stored.
        packsOf(sessionId);
        sessionStates.put(sessionId, state);
    }

    /** The session's incomplete packs; a session that the store does not know is refused. */
    private Set<String> packsOf(int sessionId) {
        Set<String> packs = incompletePacks.get(sessionId);
        if (packs == null) {
            throw new ExtractorException(String.format("Unknown session %d.", sessionId), sessionId);
        }
        return packs;
    }

    /**
     * Not synchronized, because the task runs later on the executor's thread and must lock the
     * store itself.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
