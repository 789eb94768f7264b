/*
 * Subclasses supply run(); session is the callback that their service answer completes or fails.
 */
package app.core;

import app.util.Callback;

/** A call to the asset-pack service, run once the service is bound; its callback completes it. */
public abstract class SessionTask implements Runnable {
    public final Callback session;

    public SessionTask(Callback session) {
        this.session = session;
    }
}
