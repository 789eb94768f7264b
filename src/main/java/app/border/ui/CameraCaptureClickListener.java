/*
 * Starts the camera to take a new background photo. It first stores 2 as the background value,
 * both in the activity field and in the "background" preference, and clears hasCustomBackground.
 * It then creates an empty MediaStore image entry and asks the camera app to write into it.
 */
package app.border.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;
import app.ui.ads.AdRegistry;
import prefs.PreferenceStore;

/**
 * ถ่ายภาพด้วยกล้องเพื่อใช้เป็นพื้นหลัง
 */
public final class CameraCaptureClickListener implements View.OnClickListener {

    private final Alpha_MainSettingActivity activity;

    public CameraCaptureClickListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdRegistry.tagTwo = "";
        activity.background = 2;
        PreferenceStore.putInt(activity.background, activity, "background");
        activity.hasCustomBackground = false;

        // The title is the current time in milliseconds plus .jpg, so a millisecond count of 12345
        // becomes 12345.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, fileName);
        activity.imageUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Passing the Uri as EXTRA_OUTPUT makes the camera app write the full picture into that
        // entry, which is also kept in activity.imageUri. The result comes back to the activity
        // under request code 102.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        activity.startActivityForResult(intent, 102);
    }
}
