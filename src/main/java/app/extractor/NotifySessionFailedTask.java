package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.ChunkService;
import app.core.SessionTask;
import app.util.Callback;

/**
 * A {@link SessionTask} which notifies the service that a session has failed.
 */
public final class NotifySessionFailedTask extends SessionTask {

  public final SessionManager manager;
  public final int sessionId;
  public final Callback callback;

  /**
   * The first callback goes to the base task. The second is stored and receives the service's
   * reply through a ServiceCallback.
   */
  public NotifySessionFailedTask(
      SessionManager manager, Callback callback, int sessionId, Callback callback2) {
    super(callback);
    this.manager = manager;
    this.sessionId = sessionId;
    this.callback = callback2;
  }

  @Override
  public final void run() {
    try {
      ChunkService service = manager.connection.service;
      String appName = manager.appName;
      Bundle args = new Bundle();
      // The session id is sent only under the "session_id" key of this bundle.
      args.putInt("session_id", sessionId);
      service.notifySessionFailed(
          appName, args, SessionManager.defaultOptions(), new ServiceCallback<>(manager, callback));
    } catch (RemoteException e) {
      SessionManager.LOG.error(e, "notifySessionFailed");
    }
  }
}
