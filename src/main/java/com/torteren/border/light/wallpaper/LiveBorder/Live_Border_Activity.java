/*
 * Fetches the border list with Volley, fills items and refreshes the adapter that shares them, and
 * keeps this instance in the static activity for later steps. After a download, loadInterstitialAd
 * loads an interstitial and, whether it loads or fails, ends in setVideoWallpaper. That method
 * stores the file URI in the wallpaper's preferences and opens the system live-wallpaper picker on
 * LiveBorder_Wallpaper. cacheDirectory is the one place the folder path is built, for both the
 * download and the URI.
 */
package com.torteren.border.light.wallpaper.LiveBorder;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torteren.border.light.wallpaper.LiveBorder_Wallpaper;
import com.torteren.border.light.wallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

import adcore.FullScreenCallback;
import adcore.TaskError;
import app.ui.ads.AdRegistry;
import app.wallpaper.border.BorderAdapter;
import app.wallpaper.border.BorderItem;
import shared.Globals;
import tasks.PendingTask;
import tasks.TaskCallback;

/**
 * The border videos. A tapped one is downloaded into the cache folder (BorderAdapter), then
 * becomes the video of the video live wallpaper, after the interstitial.
 */
public class Live_Border_Activity extends AppCompatActivity {
    /** The screen in front, for the ad step that the adapter and the download start. */
    public static Live_Border_Activity activity;
    public final ArrayList<BorderItem> items = new ArrayList<>();
    public BorderAdapter adapter;

    /** Where BorderAdapter keeps the downloaded videos. */
    public static File cacheDirectory(Context context) {
        // API 29 and up use the public Documents folder, older versions the external storage root;
        // e.g. for package p the result is base/Android/data/p/BorderWallpaper/cache, with the
        // child's leading slash joined as a relative path.
        File base = Build.VERSION.SDK_INT >= 29
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                : Environment.getExternalStorageDirectory();
        return new File(base, "/Android/data/" + context.getPackageName() + "/BorderWallpaper/cache/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_border);
        // Set first, so loadInterstitialAd has a screen as soon as the adapter can trigger it.
        activity = this;
        // Created up front so a download has a folder to write into; an existing folder is left as
        // it is.
        cacheDirectory(this).mkdirs();
        RecyclerView list = findViewById(R.id.border_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds the same items list, so the response handler only appends to it and
        // notifies.
        adapter = new BorderAdapter(this, items);
        list.setAdapter(adapter);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.live_borders_url),
                response -> {
                    try {
                        JSONArray videos = new JSONArray(response);
                        for (int i = 0; i < videos.length(); i++) {
                            JSONObject video = videos.getJSONObject(i);
                            items.add(new BorderItem(video.getString("fileName"), video.getString("thumbnailUrl"),
                                    video.getString("downloadUrl")));
                        }
                    } catch (JSONException e) {
                        // A bad entry ends parsing; entries read before it stay and are still
                        // shown by the notify below.
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                }, error -> Toast.makeText(this, "Operation Failed! Please Try Again!", Toast.LENGTH_SHORT).show()));
    }

    /** Shows an interstitial when one loads, then sets the chosen video as the wallpaper. */
    public static void loadInterstitialAd() {
        // The screen and the video URI are captured now, so the callbacks use them even if another
        // instance replaces activity meanwhile; the file name comes from AdRegistry.tagOne.
        Live_Border_Activity screen = activity;
        Uri video = Uri.fromFile(new File(cacheDirectory(screen), AdRegistry.tagOne));
        PendingTask.load(screen, Globals.interstitialId, new AdRequest.Builder().build(), new TaskCallback() {
            @Override
            public void onLoadSuccess(Object interstitialAd) {
                PendingTask ad = (PendingTask) interstitialAd;
                ad.setCallback(new FullScreenCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The wallpaper is set only after the ad is closed, not while it is on
                        // screen.
                        setVideoWallpaper(screen, video);
                    }
                });
                ad.show(screen);
            }

            @Override
            public void onLoadFailed(TaskError error) {
                // A failed load still sets the wallpaper, so the choice does not depend on an ad
                // loading.
                setVideoWallpaper(screen, video);
            }
        });
    }

    /** Makes the video the video wallpaper's (where it reads it), and opens the picker on it. */
    public static void setVideoWallpaper(Activity activity, Uri video) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        activity.getSharedPreferences(LiveBorder_Wallpaper.wallpaperName, MODE_PRIVATE).edit()
                .putString(activity.getString(R.string.uri), video.toString()).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names this app's LiveBorder_Wallpaper service, so the picker opens on its
        // preview rather than on the general list.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LiveBorder_Wallpaper.class));
        activity.startActivity(intent);
    }
}
