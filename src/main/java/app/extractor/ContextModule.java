/*
 * Stores the application context rather than the one passed in, so an activity is never held here.
 */
package app.extractor;

import android.content.Context;

/** The graph's root: the application context. */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context.getApplicationContext();
    }
}
