/*
 * Shows a loading dialog and downloads the JSON list from the online_backgrounds_url string on a
 * background thread. Then, on the main thread, it builds the thumbnail list for a three-column
 * grid and refills the static fullSizeUrls with the matching full-size links. Both lists come from
 * the same JSON entries, so position i in the grid and in fullSizeUrls describe the same
 * wallpaper.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.ui.MoreAppsAdapter;

/**
 * The online wallpapers that can become the theme's background: their thumbnails; a tap opens
 * the full-size one in Alpha_WallapaperViewActivity, which reads the links kept here.
 */
public class Alpha_TransperentActivity extends AppCompatActivity {
    /** The full-size links, in the order of the thumbnails. */
    public static ArrayList<String> fullSizeUrls = new ArrayList<>();
    public ProgressDialog loadingDialog;
    public RecyclerView wallpaperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transperent);
        wallpaperList = findViewById(R.id.wallpaper_list);
        wallpaperList.setLayoutManager(new GridLayoutManager(this, 3));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        new LoadWallpapersTask().execute(getString(R.string.online_backgrounds_url));
    }

    /** Reads the wallpaper list, then shows its thumbnails and closes the loading dialog. */
    public final class LoadWallpapersTask extends AsyncTask<String, Void, String> {
        public final Alpha_TransperentActivity owner = Alpha_TransperentActivity.this;

        @Override
        protected String doInBackground(String... urls) {
            // try-with-resources closes the stream on success and on failure; any IOException, a
            // malformed URL included, becomes null, which onPostExecute shows as an empty grid.
            try (InputStream in = new URL(urls[0]).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character
                // split across two reads is not garbled.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            ArrayList<String> thumbnails = new ArrayList<>();
            // A new list replaces the old one before parsing, so links from an earlier load never
            // mix with this one.
            fullSizeUrls = new ArrayList<>();
            if (response != null) {
                try {
                    JSONArray wallpapers = new JSONArray(response);
                    for (int i = 0; i < wallpapers.length(); i++) {
                        JSONObject wallpaper = wallpapers.getJSONObject(i);
                        // E.g. a thumblink1 of x/12 is requested as x/12.jpg; a JSON error stops
                        // the loop but keeps the entries read so far.
                        thumbnails.add(wallpaper.getString("thumblink1") + ".jpg");
                        fullSizeUrls.add(wallpaper.getString("link1"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            wallpaperList.setAdapter(new MoreAppsAdapter(owner, thumbnails));
            // Posted to the list's message queue, so it runs after this method returns and the
            // adapter is in place.
            wallpaperList.post(new DismissDialogTask(this));
        }
    }
}
