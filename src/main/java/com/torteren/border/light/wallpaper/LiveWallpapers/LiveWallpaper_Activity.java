/*
 * Binds three switches to boolean keys in the abc preferences and lets the user pick a video from
 * the media store; a picked video goes through Live_Border_Activity.setVideoWallpaper, the same
 * path that the border downloads use.
 */
package com.torteren.border.light.wallpaper.LiveWallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.border.light.wallpaper.LiveBorder.Live_Border_Activity;
import com.torteren.border.light.wallpaper.R;

/**
 * The video wallpaper's own screen: its loop, sound and off-screen flags, and a video picked
 * from the device, which then opens the live-wallpaper picker on it.
 */
public class LiveWallpaper_Activity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult to tell this pick apart from other results.
     */
    public static final int PICK_VIDEO = 1;
    public SharedPreferences flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper);
        flags = getSharedPreferences("abc", MODE_PRIVATE);
        bindFlag(R.id.loop_switch, "loopvideo", true);
        bindFlag(R.id.audio_switch, "playaudio", true);
        bindFlag(R.id.offscreen_switch, "offscreen", false);
        findViewById(R.id.pick_video).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(pick, PICK_VIDEO);
        });
    }

    /** Shows a flag on its switch (with the wallpaper's default) and stores each change. */
    private void bindFlag(int id, String key, boolean byDefault) {
        CompoundButton flag = findViewById(id);
        // The switch shows the stored value, or byDefault when the key was never written; each
        // toggle is saved at once with apply.
        flag.setChecked(flags.getBoolean(key, byDefault));
        flag.setOnCheckedChangeListener((button, checked) -> flags.edit().putBoolean(key, checked).apply());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a data URI, is ignored; the content URI itself is
        // stored, not a copied file.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Live_Border_Activity.setVideoWallpaper(this, data.getData());
        }
    }
}
