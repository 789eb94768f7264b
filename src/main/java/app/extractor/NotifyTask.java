/*
 * Reports one transferred chunk to the chunk service when run. It copies the session id, module
 * name, slice id and chunk number into a Bundle and passes it with the SessionManager's app name
 * and default options. The reply is routed to a generic ServiceCallback built from the session and
 * the stored callback.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.ChunkService;
import app.core.SessionTask;
import app.util.Callback;

public final class NotifyTask extends SessionTask {
    public final SessionManager session;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final Callback listener;

    /**
     * The first listener is handed to the SessionTask base. The last argument, callback, is kept
     * in the listener field and is what the ServiceCallback reports to.
     */
    public NotifyTask(SessionManager session, Callback listener, int sessionId, String moduleName, String sliceId, int chunkNumber, Callback callback) {
        super(listener);
        this.session = session;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.listener = callback;
    }

    @Override
    public final void run() {
        try {
            ChunkService chunkService = this.session.connection.service;
            String version = this.session.appName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            String sliceId = this.sliceId;
            int chunkNumber = this.chunkNumber;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            // The four Bundle keys are the whole payload, so a chunk is identified by session,
            // module, slice and number together.
            bundle.putInt("chunk_number", chunkNumber);
            chunkService.notifyChunkTransferred(version, bundle, SessionManager.defaultOptions(), new ServiceCallback<>(this.session, listener));
        } catch (RemoteException e) {
            // A failed remote call is logged under the method name and not rethrown, so the caller
            // of run sees no error.
            SessionManager.LOG.error(e, "notifyChunkTransferred");
        }
    }
}
