/*
 * Every answer ends the callback once: onResult hands the result bundle on as it is, while onError
 * turns the error bundle into an exception.
 */
package app.extractor;

import android.os.Bundle;

import app.util.Callback;

/** The answer of the asset-pack service to one call: it completes or fails the call's callback. */
public class ServiceCallback<T> {
    public final SessionManager manager;
    public final Callback callback;

    public ServiceCallback(SessionManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onResult(Bundle result) {
        callback.complete(result);
    }

    public void onError(Bundle error) {
        // A bundle without an "error_code" key gives the code -100.
        callback.fail(new ExtractorException("Asset pack service error", error.getInt("error_code", -100)));
    }
}
