// Stand-in for Google Play services' Task: the result of an operation that completes later, on
// the main thread, and tells its completion listeners.
package tasks;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<T> {
    private final boolean success;
    private final T value;

    public PendingResult(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public boolean succeeded() {
        return success;
    }

    public T getResult() {
        return value;
    }

    /**
     * The activity is ignored, while Play services drops an activity-scoped listener when that
     * activity stops.
     */
    public PendingResult<T> addOnCompleteListener(android.app.Activity activity, CompletionListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
