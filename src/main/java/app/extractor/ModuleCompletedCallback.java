/*
 * Carries the session id, module name and status of the report it answers. onResult and onError
 * are inherited unchanged, so these fields play no part in completing the callback.
 */
package app.extractor;

import app.util.Callback;

/** The service's answer to the report that a module of a session is complete. */
public final class ModuleCompletedCallback extends ServiceCallback<Object> {
    public final int sessionId;
    public final String moduleName;
    public final int status;

    public ModuleCompletedCallback(SessionManager manager, Callback callback, int sessionId, String moduleName, int status) {
        super(manager, callback);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.status = status;
    }
}
