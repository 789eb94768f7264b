/*
 * Sends a keep-alive for the app through manager.keepAliveConnection rather than
 * manager.connection. The reply is routed to a KeepAliveCallbackTask that wraps the stored
 * callback.
 */
package app.extractor;

import android.os.RemoteException;

import app.core.SessionTask;
import app.util.Callback;

/**
 * A {@link SessionTask} which sends a keep-alive for the session to the service.
 */
public final class KeepAliveTask extends SessionTask {
  public final SessionManager manager;
  public final Callback callback;

  public KeepAliveTask(SessionManager manager, Callback session, Callback callback) {
    super(session);
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      manager.keepAliveConnection.service.keepAlive(manager.appName,
          SessionManager.defaultOptions(), new KeepAliveCallbackTask(manager, callback));
    } catch (RemoteException e) {
      // The callback is not informed of this failure; it is only logged.
      SessionManager.LOG.error(e, "keepAlive");
    }
  }
}
