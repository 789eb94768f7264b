/*
 * Handles the result of a load task. On success, the result is stored as activity.adsManager and
 * the dialog is dismissed; a non-null manager is then shown and given the activity's callback. On
 * failure, the manager is cleared, the dialog dismissed, runWallpaperOnStop turned off and the
 * activity finished.
 */
package app.border.ui;

import app.ui.ads.AdRegistry;
import adcore.TaskError;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import tasks.PendingTask;
import tasks.TaskCallback;

public final class ThemeTaskCallback extends TaskCallback {
    public final Alpha_MainSettingActivity activity;

    public ThemeTaskCallback(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadSuccess(Object result) {
        // A null result casts to null and skips the block below; any other type that is not a
        // PendingTask throws ClassCastException.
        activity.adsManager = (PendingTask) result;
        activity.adsDialog.dismiss();
        if (activity.adsManager != null) {
            activity.adsManager.show(activity);
            // The callback is attached after show has been called.
            activity.adsManager.setCallback(activity.adCallback);
        }
    }

    @Override
    public void onLoadFailed(TaskError error) {
        activity.adsManager = null;
        activity.adsDialog.dismiss();
        activity.runWallpaperOnStop = false;
        AdRegistry.tagTwo = "";
        activity.finish();
    }
}
