/*
 * Only logs the error code when a native ad fails to load.
 */
package app.ui.ads;

import android.util.Log;

public final class NativeAdFailureListener extends adcore.AdEventListener {
    @Override
    public final void onFailedToLoad(adcore.TaskError adError) {
        Log.e("Nativeee", "--AdFailedToLoad--" + adError.code);
    }

}
