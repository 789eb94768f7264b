// Stand-in for the Google Mobile Ads SDK: how every load ends here. No ad server is reachable,
// so each load answers "no fill", later on the main thread as the SDK's callbacks come.
package adcore;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class Loads {

    public static void noFill(Consumer<TaskError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> onFailed.accept(TaskError.noFill()));
    }
}
