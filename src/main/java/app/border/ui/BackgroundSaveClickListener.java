/*
 * Saves the image from the activity's crop view as a JPEG in the app cache directory, then makes
 * it the background. Background mode 2 and the file's absolute path are written to PreferenceStore
 * and mirrored in the activity's fields. The background is then repainted and the crop layout
 * hidden. If the file cannot be created or written, the stack trace is printed and the method
 * returns before any setting changes.
 */
package app.border.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import app.ui.ads.AdRegistry;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import prefs.PreferenceStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class BackgroundSaveClickListener implements View.OnClickListener {
    public final Alpha_MainSettingActivity activity;
    public BackgroundSaveClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        AdRegistry.tagTwo = "";
        String destPath = null;
        Bitmap bm = activity.cropImage.getCroppedImage();
        try {
            File parent = activity.getCacheDir();
            // The name comes from the current time in milliseconds, so two saves in the same
            // millisecond reuse one file and the second overwrites it.
            File bn = new File(parent, Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!bn.exists()) {
                bn.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(bn)) {
                // Quality 100 is the highest JPEG quality, and try-with-resources closes the
                // stream even when compress or flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            destPath = bn.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Mode 2 is kept only once the image is written, and linkBg must hold the new path before
        // applyBackground reads it.
        PreferenceStore.putInt(2, activity, "background");
        activity.background = 2;
        PreferenceStore.putString(activity, "backgroundlink", destPath);
        activity.linkBg = destPath;
        activity.backgroundImage.applyBackground(2, activity.colorBg, activity.linkBg);
        activity.cropLayout.setVisibility(View.GONE);
    }
}
