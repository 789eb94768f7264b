/*
 * Shows a grid of wallpapers for one category, fetched with Volley. onCreate reads "url" and
 * "category" from the launching intent, builds the request URL, creates four parallel lists and
 * the views, and then calls loadWallpapers. The response refills the lists from a JSON array and
 * passes thumbs and dimensions to a new ImageGridAdapter. Any failure shows a failure text and a
 * Retry button that reloads the grid. A no-connection error or an offline start also opens
 * showNoInternetDialog. A tap sends the id, category, file name and link at that position to
 * Step_Image_Viewer_Crop, so the lists must stay index-aligned.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.wallpapers.ImageGridAdapter;

import com.torteren.border.light.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_Wallpapers_Grid extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public AlertDialog.Builder dialogBuilder;
    public TextView failedText;
    public ImageGridAdapter gridAdapter;
    public GridView gridView;
    /**
     * ids, links, thumbs and dimensions are filled together, one entry per JSON object, so index i
     * in each list describes the same wallpaper.
     */
    public ArrayList<String> ids;
    public ArrayList<String> links;
    public GeometricProgressView progressView;
    public RequestQueue requestQueue;
    public Button retryButton;
    /**
     * Width in raw pixels, not dp. The response builds the grid only when this is positive.
     */
    public int screenWidth;
    public ArrayList<String> thumbs;
    public ArrayList<String> dimensions;
    public String category = "";
    public String url = "";


    /**
     * Queues a single GET to url. Volley delivers both callbacks on the main thread, which is why
     * they change views directly. The Retry button and the dialog's Retry both come back here.
     */
    public void loadWallpapers() {
        this.requestQueue.add(new StringRequest(Request.Method.GET, this.url, new Response.Listener<String>() {
            public final void onResponse(String response) {
                String str = (String) response;
                // A null body is ignored, and the spinner stays visible.
                if (str != null) {
                    try {
                        // The lists are cleared first so that a retry replaces the old entries
                        // instead of appending to them. If parsing fails partway, the entries
                        // parsed before the failure remain.
                        links.clear();
                        thumbs.clear();
                        dimensions.clear();
                        ids.clear();
                        JSONArray jsonArray = new JSONArray(str);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString throws JSONException when a key is absent, for example an
                            // object with no "dimensions". That jumps to the catch, and the
                            // failure state is shown.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Step_Wallpapers_Grid.this.ids.add(jsonObject.getString("id"));
                            Step_Wallpapers_Grid.this.links.add(jsonObject.getString("link1"));
                            Step_Wallpapers_Grid.this.thumbs.add(jsonObject.getString("thumblink1"));
                            Step_Wallpapers_Grid.this.dimensions.add(jsonObject.getString("dimensions"));
                        }
                        // Each value has every newline removed in place, for example "abc\n"
                        // becomes "abc". Positions do not change, so the lists stay aligned.
                        for (int i = 0; i < Step_Wallpapers_Grid.this.ids.size(); i++) {
                            Step_Wallpapers_Grid.this.ids.set(i, Step_Wallpapers_Grid.this.ids.get(i).replace("\n", ""));
                        }
                        for (int i = 0; i < Step_Wallpapers_Grid.this.thumbs.size(); i++) {
                            Step_Wallpapers_Grid.this.thumbs.set(i, Step_Wallpapers_Grid.this.thumbs.get(i).replace("\n", ""));
                        }
                        for (int i = 0; i < Step_Wallpapers_Grid.this.links.size(); i++) {
                            Step_Wallpapers_Grid.this.links.set(i, Step_Wallpapers_Grid.this.links.get(i).replace("\n", ""));
                        }
                        for (int i = 0; i < Step_Wallpapers_Grid.this.dimensions.size(); i++) {
                            Step_Wallpapers_Grid.this.dimensions.set(i, Step_Wallpapers_Grid.this.dimensions.get(i).replace("\n", ""));
                        }
                        Step_Wallpapers_Grid.this.progressView.setVisibility(View.INVISIBLE);
                        // The grid is built only when thumbs, dimensions and links are all
                        // non-empty and screenWidth is positive. An empty array "[]" therefore
                        // falls through to the failure text and the Retry button.
                        if (!(Step_Wallpapers_Grid.this.thumbs.size() <= 0 || Step_Wallpapers_Grid.this.thumbs == null || Step_Wallpapers_Grid.this.dimensions.size() <= 0 || Step_Wallpapers_Grid.this.dimensions == null || Step_Wallpapers_Grid.this.links.size() <= 0 || Step_Wallpapers_Grid.this.links == null || Step_Wallpapers_Grid.this.screenWidth <= 0)) {
                            // A new adapter over the refilled lists replaces the placeholder set
                            // in onCreate. The return skips the failure views below.
                            Step_Wallpapers_Grid.this.gridAdapter = new ImageGridAdapter(Step_Wallpapers_Grid.this.getBaseContext(), Step_Wallpapers_Grid.this.screenWidth, Step_Wallpapers_Grid.this.thumbs, Step_Wallpapers_Grid.this.dimensions);
                            Step_Wallpapers_Grid.this.gridView.setAdapter(Step_Wallpapers_Grid.this.gridAdapter);
                            Step_Wallpapers_Grid.this.gridAdapter.notifyDataSetInvalidated();
                            return;
                        }
                        Step_Wallpapers_Grid.this.failedText.setVisibility(View.VISIBLE);
                        Step_Wallpapers_Grid.this.retryButton.setVisibility(View.VISIBLE);
                        Step_Wallpapers_Grid.this.progressView.setVisibility(View.INVISIBLE);
                    } catch (JSONException e) {
                        Step_Wallpapers_Grid.this.failedText.setVisibility(View.VISIBLE);
                        Step_Wallpapers_Grid.this.retryButton.setVisibility(View.VISIBLE);

                        Step_Wallpapers_Grid.this.progressView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            public final void onErrorResponse(VolleyError volleyError) {
                // Only errors whose text contains "NoConnectionError" show the dialog. Every error
                // ends the spinner and offers the retry button.
                if (!Step_Wallpapers_Grid.this.isFinishing()) {
                    if (volleyError.toString().contains("NoConnectionError")) {
                        Step_Wallpapers_Grid.this.showNoInternetDialog();
                    }
                    Step_Wallpapers_Grid.this.failedText.setVisibility(View.VISIBLE);
                    Step_Wallpapers_Grid.this.retryButton.setVisibility(View.VISIBLE);
                    Step_Wallpapers_Grid.this.progressView.setVisibility(View.INVISIBLE);
                }
            }
        }));
    }

    /**
     * Retry reloads the list as the Retry button does; Settings opens the system Wi-Fi picker.
     */
    public void showNoInternetDialog() {
        // Each call builds and shows a new dialog, so an offline start followed by a failed
        // request opens one dialog each time.
        Step_Wallpapers_Grid.this.dialogBuilder = new AlertDialog.Builder(Step_Wallpapers_Grid.this);
        Step_Wallpapers_Grid.this.dialogBuilder.setTitle("No Internet");
        Step_Wallpapers_Grid.this.dialogBuilder.setMessage("Bad Connection. Please check your Internet connection.");
        Step_Wallpapers_Grid.this.dialogBuilder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The same as the Retry button, so its failure text and button are hidden again.
                Step_Wallpapers_Grid.this.retryButton.callOnClick();
            }
        });
        Step_Wallpapers_Grid.this.dialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Step_Wallpapers_Grid.this.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
            }
        });
        Step_Wallpapers_Grid.this.dialogBuilder.create().show();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.grid_wallpapers);

        // At startup this only opens the dialog; the request further down is still made, and it
        // reports through onErrorResponse.
        if (NetworkUtil.getConnectivityStatus(getBaseContext()) == 0 && !isFinishing()) {
            showNoInternetDialog();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();

        // The launching intent must carry "url", since replaceAll is called on it directly.
        this.url = intent.getStringExtra("url");
        // Spaces become %20, for example "new list" becomes "new%20list". The category appended
        // below is added unencoded.
        this.url = this.url.replaceAll(" ", "%20");
        this.category = intent.getStringExtra("category");
        getSupportActionBar().setTitle(this.category + " Wallpapers");
        // For example, url "wall/get" with category "Nature" becomes "wall/get?category=Nature".
        this.url += "?category=" + this.category;
        this.links = new ArrayList<>();
        this.thumbs = new ArrayList<>();
        this.dimensions = new ArrayList<>();
        this.ids = new ArrayList<>();
        // This activity owns its queue, and onDestroy stops it.
        this.requestQueue = Volley.newRequestQueue(getBaseContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.progressView = (GeometricProgressView) findViewById(R.id.download_progress_grid);
        this.progressView.setVisibility(View.VISIBLE);
        this.retryButton = (Button) findViewById(R.id.retry_button);
        this.retryButton.setVisibility(View.INVISIBLE);
        // Hides the failure views and shows the spinner again before reloading. The dialog's Retry
        // reaches this same handler through callOnClick.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Step_Wallpapers_Grid.this.failedText.setVisibility(View.INVISIBLE);
                Step_Wallpapers_Grid.this.retryButton.setVisibility(View.INVISIBLE);
               Step_Wallpapers_Grid.this.progressView.setVisibility(View.VISIBLE);
                Step_Wallpapers_Grid.this.loadWallpapers();
            }
        });
        this.failedText = (TextView) findViewById(R.id.failed_text);
        this.failedText.setVisibility(View.INVISIBLE);
        // A placeholder adapter over the still-empty lists, so the grid has an adapter before any
        // response arrives.
        this.gridAdapter = new ImageGridAdapter(getBaseContext(), this.screenWidth, this.thumbs,this.dimensions);
        this.gridView = (GridView) findViewById(R.id.gridview);
        this.gridView.setAdapter(this.gridAdapter);

        // Called once the views are bound, because both callbacks use progressView, failedText and
        // retryButton.
        loadWallpapers();
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Taps do nothing until a load has filled links with as many entries as thumbs.
                // Position i then indexes links and ids alike.
                if (Step_Wallpapers_Grid.this.links.size() > 0 && Step_Wallpapers_Grid.this.links.size() == Step_Wallpapers_Grid.this.thumbs.size()) {
                    String path = Step_Wallpapers_Grid.this.links.get(i);
                    // The image name is the last path segment: "a/b/sea.jpg" gives "sea.jpg".
                    // split drops trailing empty parts, so "a/b/" gives "b".
                    String[] split = path.split("/");
                    String str = split[split.length - 1];
                    Intent intent = new Intent(Step_Wallpapers_Grid.this.getBaseContext(), Step_Image_Viewer_Crop.class);
                    intent.putExtra("id", Step_Wallpapers_Grid.this.ids.get(i));
                    intent.putExtra("category", Step_Wallpapers_Grid.this.category);
                    intent.putExtra("image_name", str);
                    intent.putExtra("url", Step_Wallpapers_Grid.this.links.get(i));
                    Step_Wallpapers_Grid.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Only the up arrow is handled here. It goes to onBackPressed, which keeps the default back
     * behaviour and returns to the previous screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue and its dispatcher threads belong to this screen alone.
        this.requestQueue.stop();
    }
}
