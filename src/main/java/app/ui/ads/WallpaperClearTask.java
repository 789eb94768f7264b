/*
 * Turns off this app's live wallpaper, clearing only when the active live wallpaper comes from
 * this app's package. A toast reports either outcome, while a failed clear is only printed.
 */
package app.ui.ads;

import android.app.WallpaperManager;
import android.widget.Toast;

import java.io.IOException;

public final class WallpaperClearTask implements Runnable {

    public final com.torteren.border.light.wallpaper.Phone_Home_Activity activity;

    public WallpaperClearTask(com.torteren.border.light.wallpaper.Phone_Home_Activity phoneHomeActivity) {
        this.activity = phoneHomeActivity;
    }

    @Override
    public final void run() {
        WallpaperManager mWPMng = WallpaperManager.getInstance(this.activity);

        // getWallpaperInfo is null when a static image is set. Either that or another package's
        // live wallpaper means there is nothing of this app's to clear.
        if (mWPMng.getWallpaperInfo() == null || !mWPMng.getWallpaperInfo().getPackageName().equals(this.activity.getPackageName())) {
            Toast.makeText(this.activity, "You don't have set edge border yet!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            mWPMng.clear();
            Toast.makeText(this.activity, "Edge border deactivated successfully!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
