// Stand-in for the Google Mobile Ads SDK: an app-open ad. Every load answers "no fill".
package d4;

import android.app.Activity;
import android.content.Context;

import adcore.FullScreenCallback;
import adcore.Loads;
import adcore.TaskError;

public class a_2 {
    private FullScreenCallback callback;

    public static void b(Context context, String adUnitId, b4.e_2 request, a_3 loadCallback) {
        Loads.noFill(loadCallback::e);
    }

    public void c(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.h();
        }
    }

    /** The load callback: g(ad) when an ad loaded, e(error) when none did. */
    public abstract static class a_3 {
        public abstract void g(Object ad);

        public abstract void e(TaskError error);
    }
}
