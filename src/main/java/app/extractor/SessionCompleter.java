/*
 * Completes a session using the session id and pack name read from a SessionException. Once the
 * store reports all of the session's packs completed, it sets session state 4, queues a
 * PackCompletedTask and resets that pack's progress to 0.0.
 */
package app.extractor;

public final class SessionCompleter {
  public final PackStore store;
  public final ProgressStore progressMap;

  public SessionCompleter(
      PackStore packStore,
      ProgressStore progressStore) {
    this.store = packStore;
    this.progressMap = progressStore;
  }

  public final void completeSession(SessionException exception) {
    // Otherwise it throws an ExtractorException with the session id as its error code and changes
    // nothing.
    if (!this.store.allPacksCompleted(exception.sessionId)) {
      throw new ExtractorException(
          String.format(
              "Could not complete session %d, not all packs are completed.",
              exception.sessionId), exception.sessionId);
    }

    this.store.updateSessionState(exception.sessionId, 4);
    PackStore packStore = this.store;
    int sessionId = exception.sessionId;
    packStore.execute(new PackCompletedTask(packStore, sessionId));
    ProgressStore progressStore = this.progressMap;
    String packName = exception.packName;
    synchronized (progressStore) {
      progressStore.progress.put(packName, 0.0);
    }
  }
}
