/*
 * Empty scan-completed callback; the scanned path and its content URI are both dropped.
 */
package app.wallpaper.border;

import android.media.MediaScannerConnection;
import android.net.Uri;

/** The media scan of a downloaded video needs no answer. */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
