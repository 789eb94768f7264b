/*
 * Delivers results to a callback only while a weakly referenced target is alive, passing that
 * target as the context instead of the one received. Once the target is collected, it schedules a
 * DetachTask for its tag on the registry's pending future and executor while holding the
 * registry's lock.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.Map;

import listeners.DetachTask;
import shared.Globals;

public final class WeakCallback implements ResultListener {

    public final WeakReference ribFix;
    public final ListenerRegistry ribImpl;
    public final ResultListener callback;
    public final String tag;

    public WeakCallback(ListenerRegistry instance, WeakReference reference, String tag, ResultListener callback) {
        this.ribImpl = instance;
        this.ribFix = reference;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object context, Map inputParams) {
        Object ref = this.ribFix.get();
        if (ref == null) {
            // the weakly held target is gone
            ListenerRegistry outer = this.ribImpl;
            String outerTag = this.tag;
            synchronized (outer) {
                PendingFuture future = outer.pending;
                // Without a pending future nothing is scheduled and the result is simply dropped.
                if (future != null) {
                    Globals.addCallback(future, new DetachTask(outerTag, this, 0), outer.executor);
                }
            }
        } else {
            this.callback.onResult(ref, inputParams);
        }
    }
}
