/*
 * Sends one module-completed notification to the chunk service when run. It packs the session id
 * and module name into a Bundle and passes the app name and default options from the
 * SessionManager. The reply goes to a ModuleCompletedCallback that also carries the status.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.ChunkService;
import app.core.SessionTask;
import app.util.Callback;

public final class ModuleCompletedTask extends SessionTask {
    public final SessionManager session;
    public final int sessionId;
    public final String moduleName;
    public final Callback listener;
    public final int status;

    /**
     * The first listener goes to the SessionTask base. The separate callback is stored in the
     * listener field and is what the reply callback receives.
     */
    public ModuleCompletedTask(SessionManager session, Callback listener, int sessionId, String moduleName, Callback callback, int status) {
        super(listener);
        this.session = session;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.listener = callback;
        this.status = status;
    }

    @Override
    public final void run() {
        try {
            ChunkService chunkService = this.session.connection.service;
            String version = this.session.appName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            // The Bundle holds only the id and name; status never crosses the service boundary and
            // travels in the callback instead.
            chunkService.notifyModuleCompleted(version, bundle, SessionManager.defaultOptions(), new ModuleCompletedCallback(this.session, listener, this.sessionId, this.moduleName, status));
        } catch (RemoteException e) {
            // A RemoteException from the call is only logged, and run returns normally.
            SessionManager.LOG.error(e, "notifyModuleCompleted");
        }
    }
}
