/*
 * Asks the remote chunk service for a file descriptor for one chunk, identified by session id,
 * module name, slice id and chunk number. run() puts these into a Bundle and calls
 * getChunkFileDescriptor over the manager's connection, passing the app name, SessionManager's
 * default options and a ChunkTask that carries the stored callback. If the remote call throws
 * RemoteException, the request is logged and the callback is failed with the exception wrapped in
 * a RuntimeException.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.core.ChunkService;
import app.core.SessionTask;
import app.util.Callback;

/**
 * A {@link SessionTask} which opens a chunk file.
 */
public final class GetChunkFileDescriptorTask extends SessionTask {
  public final SessionManager manager;
  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  public final Callback callback;

  /**
   * Arguments are stored by position: the second goes to the base task, followed by session id,
   * module name, slice id, chunk number and the result callback.
   */
  public GetChunkFileDescriptorTask(
      SessionManager manager, Callback chunkTask, int chunkInitTask, String chunkTaskList,
      String chunk12, int chunkResetTask, Callback chunkCallback) {
    super(chunkTask);
    this.manager = manager;
    this.sessionId = chunkInitTask;
    this.moduleName = chunkTaskList;
    this.sliceId = chunk12;
    this.chunkNumber = chunkResetTask;
    this.callback = chunkCallback;
  }

  @Override
  public final void run() {
    try {
      ChunkService service = manager.connection.service;
      String appName = manager.appName;
      int errorCode = sessionId;
      String errorMessage = moduleName;
      String errorToken = sliceId;
      int errorIcon = chunkNumber;
      Bundle errorActions = new Bundle();

      errorActions.putInt("session_id", errorCode);
      errorActions.putString("module_name", errorMessage);
      errorActions.putString("slice_id", errorToken);
      errorActions.putInt("chunk_number", errorIcon);

      service.getChunkFileDescriptor(
          appName, errorActions, SessionManager.defaultOptions(), new ChunkTask(manager, callback));
    } catch (RemoteException e) {
      SessionManager.LOG.log(Log.ERROR, "getChunkFileDescriptor(%s, %s, %d, session=%d)",
          new Object[]{moduleName, sliceId, chunkNumber, sessionId});
      callback.fail(new RuntimeException(e));
    }
  }
}
