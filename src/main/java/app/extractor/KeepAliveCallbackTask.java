/*
 * Completes or fails its callback exactly as ServiceCallback does, adding no fields or behaviour.
 */
package app.extractor;

import app.util.Callback;

/** The service's answer to a keep-alive call. */
public final class KeepAliveCallbackTask extends ServiceCallback<Object> {
    public KeepAliveCallbackTask(SessionManager manager, Callback callback) {
        super(manager, callback);
    }
}
