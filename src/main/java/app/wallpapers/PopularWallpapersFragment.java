/*
 * Shows a thumbnail grid of wallpapers read as a JSON array from a fixed endpoint, and opens
 * Step_Image_Viewer_Crop for a tapped one. Data comes either through fetchWallpapers, whose inline
 * listeners parse the reply and keep its text in AppPrefs.popularWallpapersJson, or from that kept
 * text in onCreateView. parseResponse fills five lists index by index, so one position names the
 * same wallpaper in each. ImageGridAdapterThree reads thumbLinks and dimensions for the grid, and
 * a tap reads ids, categories and imageLinks. Any failure hides the progress view and shows the
 * failure text with a retry button that calls fetchWallpapers again.
 */
package app.wallpapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.torteren.border.light.wallpaper.R;
import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_Image_Viewer_Crop;

import com.android.volley.VolleyError;

import prefs.AppPrefs;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularWallpapersFragment extends Fragment {
    /**
     * Endpoint for every GET issued by fetchWallpapers. It is assigned in the constructor.
     */
    public String apiUrl;
    public ArrayList<String> categories;
    public ImageGridAdapterThree adapter;
    public GridView gridView;
    /**
     * ids, imageLinks, thumbLinks, dimensions and categories are made empty in onCreateView and
     * afterwards only cleared and refilled. The adapter keeps references to thumbLinks and
     * dimensions, so a refill reaches it without copying.
     */
    public ArrayList<String> ids;
    public ArrayList<String> imageLinks;
    public GeometricProgressView progressView;
    public Button retryButton;
    public TextView failedText;
    public RequestQueue queue;
    /**
     * Display width in pixels. A value of 0 or less makes a parsed reply count as failed.
     */
    public int screenWidth;
    public ArrayList<String> thumbLinks;
    public ArrayList<String> dimensions;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity();
        }
    }

    public PopularWallpapersFragment() {
        this.apiUrl = "http://wallpaper-api.example/10K_DB_Read/10k_nature_read_daily_popular.php";
    }

    // Removes line breaks left in the values sent by the server
    public final void stripNewlines() {
        for (int i = 0; i < this.ids.size(); i++) {
            ArrayList<String> list = this.ids;
            // A value "x\ny" becomes "xy". Only "\n" is removed, so "\r" characters remain.
            list.set(i, list.get(i).replace("\n", ""));
        }
        for (int i = 0; i < this.categories.size(); i++) {
            ArrayList<String> list = this.categories;
            list.set(i, list.get(i).replace("\n", ""));
        }
        for (int i = 0; i < this.thumbLinks.size(); i++) {
            ArrayList<String> list = this.thumbLinks;
            list.set(i, list.get(i).replace("\n", ""));
        }
        for (int i = 0; i < this.imageLinks.size(); i++) {
            ArrayList<String> list = this.imageLinks;
            list.set(i, list.get(i).replace("\n", ""));
        }
        for (int i = 0; i < this.dimensions.size(); i++) {
            ArrayList<String> list = this.dimensions;
            list.set(i, list.get(i).replace("\n", ""));
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Needs getActivity() to be non-null while the view is being created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.imageLinks = new ArrayList<>();
        this.thumbLinks = new ArrayList<>();
        this.dimensions = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.categories = new ArrayList<>();
        // Created before fetchWallpapers, which adds its request to this queue. onDestroyView
        // stops the queue when the view goes away.
        this.queue = Volley.newRequestQueue(getActivity().getBaseContext());
        // This request is queued before the views below are looked up. Volley posts its callbacks
        // to the main thread, and they run only after onCreateView has returned, by which time
        // every view field they touch is set.
        fetchWallpapers();
        View rootView = layoutInflater.inflate(R.layout.autumn_wallpapers, viewGroup, false);
        // Starts as an empty grid over the still-empty lists. Both the reply path and the
        // kept-text path put in a new adapter once data is parsed.
        this.adapter = new ImageGridAdapterThree(getActivity().getBaseContext(), this.screenWidth, this.thumbLinks, this.dimensions);
        this.gridView = (GridView) rootView.findViewById(R.id.gridview);
        this.gridView.setAdapter(this.adapter);
        this.progressView = (GeometricProgressView) rootView.findViewById(R.id.download_progress_autiom);
        this.progressView.setVisibility(View.VISIBLE);
        this.retryButton = (Button) rootView.findViewById(R.id.retry_button);
        this.retryButton.setVisibility(View.INVISIBLE);
        // Retry returns the controls to the loading state and calls fetchWallpapers, which adds a
        // new request with new listeners.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PopularWallpapersFragment.this.failedText.setVisibility(View.INVISIBLE);
                PopularWallpapersFragment.this.retryButton.setVisibility(View.INVISIBLE);
                PopularWallpapersFragment.this.progressView.setVisibility(View.VISIBLE);
                PopularWallpapersFragment.this.fetchWallpapers();
            }
        });
        this.failedText = (TextView) rootView.findViewById(R.id.failed_text);
        this.failedText.setVisibility(View.INVISIBLE);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String imageUrl = PopularWallpapersFragment.this.imageLinks.get(i);
                // The image name is the last "/"-separated segment of the full link:
                // "…/walls/sea.jpg" gives "sea.jpg". A trailing "/" is ignored, because split
                // drops trailing empty strings.
                String[] parts = imageUrl.split("/");
                int length = parts.length;
                Intent intent = new Intent(PopularWallpapersFragment.this.getActivity().getBaseContext(), Step_Image_Viewer_Crop.class);
                // The tapped position indexes ids, categories and imageLinks, which parseResponse
                // filled in step with thumbLinks.
                intent.putExtra("id", PopularWallpapersFragment.this.ids.get(i));
                intent.putExtra("category", PopularWallpapersFragment.this.categories.get(i));
                intent.putExtra("image_name", parts[length - 1]);
                intent.putExtra("url", PopularWallpapersFragment.this.imageLinks.get(i));
                PopularWallpapersFragment.this.startActivity(intent);
            }
        });
        // Reuse the last response when there is one, otherwise request it
        if (AppPrefs.popularWallpapersJson.equals("")) {
            fetchWallpapers();
        } else {
            // Clearing first means the kept text is parsed into empty lists, as on the reply path.
            this.imageLinks.clear();
            this.thumbLinks.clear();
            this.dimensions.clear();
            this.ids.clear();
            this.categories.clear();
            parseResponse(AppPrefs.popularWallpapersJson);
            stripNewlines();
            this.progressView.setVisibility(View.INVISIBLE);
            // Any empty list, a width of 0 or less, or a detached fragment counts as failure. The
            // getActivity() test keeps the other branch from calling getBaseContext() without an
            // activity.
            if (this.thumbLinks.size() <= 0 || this.dimensions.size() <= 0 || this.imageLinks.size() <= 0 || this.screenWidth <= 0 || getActivity() == null) {
                this.failedText.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.progressView.setVisibility(View.INVISIBLE);
            } else {
                // A new adapter over the same lists is set. notifyDataSetInvalidated makes the
                // GridView discard its cells and build new ones.
                this.adapter = new ImageGridAdapterThree(getActivity().getBaseContext(), this.screenWidth, this.thumbLinks, this.dimensions);
                this.gridView.setAdapter(this.adapter);
                this.adapter.notifyDataSetInvalidated();
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue and its dispatcher threads were started with this view.
        this.queue.stop();
    }

    /**
     * Queues one GET of apiUrl that is read as a String. The queue must already exist, and every
     * call site comes after onCreateView has created it. Both inline listeners run on the main
     * thread and work directly on this fragment's views and lists.
     */
    public final void fetchWallpapers() {
        this.queue.add(new StringRequest(Request.Method.GET, this.apiUrl, new Response.Listener() {
            @Override
            @SuppressLint("WrongConstant")
            public final void onResponse(Object obj) {
                // The listener is raw-typed, but a StringRequest hands over a String, so the cast
                // holds.
                String response = (String) obj;
                if (response != null) {
                    // Keep the response so the grid can be rebuilt without a new request
                    AppPrefs.popularWallpapersJson = response;
                    // Clearing first lets each reply, including one after a retry, replace the
                    // entries rather than add to them. stripNewlines must follow parseResponse,
                    // since it edits what parsing appended.
                    PopularWallpapersFragment.this.imageLinks.clear();
                    PopularWallpapersFragment.this.thumbLinks.clear();
                    PopularWallpapersFragment.this.dimensions.clear();
                    PopularWallpapersFragment.this.ids.clear();
                    PopularWallpapersFragment.this.categories.clear();
                    PopularWallpapersFragment.this.parseResponse(response);
                    PopularWallpapersFragment.this.stripNewlines();
                    PopularWallpapersFragment.this.progressView.setVisibility(View.INVISIBLE);
                    // getActivity() is checked here so the adapter line in the other branch never
                    // dereferences a null activity once the fragment is detached.
                    if (PopularWallpapersFragment.this.thumbLinks.size() <= 0 || PopularWallpapersFragment.this.dimensions.size() <= 0 || PopularWallpapersFragment.this.imageLinks.size() <= 0 || PopularWallpapersFragment.this.screenWidth <= 0 || PopularWallpapersFragment.this.getActivity() == null) {
                        PopularWallpapersFragment.this.failedText.setVisibility(View.VISIBLE);
                        PopularWallpapersFragment.this.retryButton.setVisibility(View.VISIBLE);
                        PopularWallpapersFragment.this.progressView.setVisibility(View.INVISIBLE);
                    } else {
                        // Replaces the grid's adapter with one over the refilled lists, then
                        // invalidates it so every cell is rebuilt.
                        PopularWallpapersFragment.this.adapter = new ImageGridAdapterThree(PopularWallpapersFragment.this.getActivity().getBaseContext(), PopularWallpapersFragment.this.screenWidth, PopularWallpapersFragment.this.thumbLinks, PopularWallpapersFragment.this.dimensions);
                        PopularWallpapersFragment.this.gridView.setAdapter(PopularWallpapersFragment.this.adapter);
                        PopularWallpapersFragment.this.adapter.notifyDataSetInvalidated();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            @SuppressLint("WrongConstant")
            public final void onErrorResponse(VolleyError volleyError) {
                // Every error, a missing connection as well as a timeout or a server error,
                // shows the retry controls in place of the progress view.
                PopularWallpapersFragment.this.failedText.setVisibility(View.VISIBLE);
                PopularWallpapersFragment.this.retryButton.setVisibility(View.VISIBLE);
                PopularWallpapersFragment.this.progressView.setVisibility(View.INVISIBLE);
            }
        }));
    }

    @SuppressLint("WrongConstant")
    public final void parseResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Each element adds exactly one entry to every list, which keeps index i aligned
            // across all five.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                this.ids.add(jsonObject.getString("id"));
                this.categories.add(jsonObject.getString("category"));
                this.imageLinks.add(jsonObject.getString("link1"));
                this.thumbLinks.add(jsonObject.getString("thumblink1"));
                this.dimensions.add(jsonObject.getString("dimensions"));
            }
        } catch (JSONException e) {
            this.failedText.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.INVISIBLE);
        }
    }
}
