/*
 * Holds the store, a lazily supplied pack task, the session completer, the pack source and the
 * chunk, download, file and cleanup handlers for the extractor. Its one behaviour here is error
 * handling: handleError moves a failed session to state 5 in the store, then queues a
 * PackCompletedTask for that session on the same store.
 */
package app.extractor;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.Lazy;
import app.util.Logger;

public final class ExtractorLooper {

  public static final Logger LOG = new Logger("ExtractorLooper");

  public final PackStore store;
  public final Lazy<PackTask> provider;
  public final SessionCompleter completer;
  public final PackSource packSource;
  public final SessionHandler sessionHandler;
  public final ChunkHandler chunkHandler;
  public final DownloadHandler downloadHandler;
  public final FileHandler fileHandler;
  public final CleanupHandler cleanupHandler;
  public final AtomicBoolean started;

  public ExtractorLooper(
      PackStore store,
      Lazy<PackTask> provider,
      SessionCompleter completer,
      PackSource packSource,
      SessionHandler sessionHandler,
      ChunkHandler chunkHandler,
      DownloadHandler downloadHandler,
      FileHandler fileHandler,
      CleanupHandler cleanupHandler) {
    this.store = store;
    this.provider = provider;
    this.completer = completer;
    this.packSource = packSource;
    this.sessionHandler = sessionHandler;
    this.chunkHandler = chunkHandler;
    this.downloadHandler = downloadHandler;
    this.fileHandler = fileHandler;
    this.cleanupHandler = cleanupHandler;
    this.started = new AtomicBoolean(false);
  }

  public final void handleError(int sessionId, Exception exception) {
    try {
      // The state is written first, so if this update throws ExtractorException the completion
      // task is never queued.
      store.updateSessionState(sessionId, 5);
      store.execute(new PackCompletedTask(store, sessionId));
    } catch (ExtractorException nested) {
      LOG.log(Log.ERROR, "Error during error handling: %s",
          new Object[]{exception.getMessage()});
    }
  }
}
