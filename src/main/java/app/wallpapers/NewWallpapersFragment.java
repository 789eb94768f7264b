/*
 * Shows a grid of wallpaper thumbnails read as a JSON array from a fixed endpoint, and opens
 * Step_Image_Viewer_Crop for a tapped one. onCreateView finds the views, then either parses the
 * text kept in AppPrefs.newWallpapersJson or queues a Volley request. That request's
 * NewWallpapersResponseListener and NewWallpapersErrorListener work directly on this fragment's
 * public fields. Parsing fills five lists in step, so one index names the same wallpaper in each:
 * the grid reads thumbLinks and dimensions, and a tap reads ids, categories and imageLinks. A
 * failure at any stage hides the progress view and shows the failure text and retry button.
 */
package app.wallpapers;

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

import prefs.AppPrefs;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewWallpapersFragment extends Fragment {
    /**
     * Endpoint for every GET this fragment queues. It is assigned once, in the constructor.
     */
    public String apiUrl;
    public ArrayList<String> categories;
    public ImageGridAdapter adapter;
    public GridView gridView;
    /**
     * ids, imageLinks, thumbLinks, dimensions and categories are created empty in onCreateView,
     * then cleared and refilled in place. The adapter holds references to thumbLinks and
     * dimensions, so it sees every refill.
     */
    public ArrayList<String> ids;
    public ArrayList<String> imageLinks;
    public GeometricProgressView progressView;
    public Button retryButton;
    public TextView failedText;
    public RequestQueue queue;
    /**
     * Display width in pixels, read in onCreateView. A value of 0 or less makes a parsed result
     * count as failed.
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

    public NewWallpapersFragment() {
        this.apiUrl = "http://wallpaper-api.example/10K_DB_Read/10k_nature_read_new.php";
    }

    // Removes line breaks left in the values sent by the server
    public final void stripNewlines() {
        for (int i = 0; i < this.ids.size(); i++) {
            ArrayList<String> list = this.ids;
            // Only "\n" is removed, wherever it appears in the value: "a\nb\n" becomes "ab", while
            // any "\r" stays.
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
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reading the metrics needs getActivity() to be non-null while the view is created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        getActivity().getBaseContext().getSharedPreferences("NatureWallPiddo", 0);
        this.imageLinks = new ArrayList<>();
        this.thumbLinks = new ArrayList<>();
        this.dimensions = new ArrayList<>();
        this.ids = new ArrayList<>();
        this.categories = new ArrayList<>();
        // A new queue is started for each created view and stopped in onDestroyView, so each view
        // owns the queue its requests run on.
        this.queue = Volley.newRequestQueue(getActivity().getBaseContext());
        View rootView = layoutInflater.inflate(R.layout.autumn_wallpapers, viewGroup, false);
        // This first adapter sees the lists while they are still empty and shows no cells. A new
        // adapter replaces it once data has been parsed.
        this.adapter = new ImageGridAdapter(getActivity().getBaseContext(), this.screenWidth, this.thumbLinks, this.dimensions);
        this.gridView = (GridView) rootView.findViewById(R.id.gridview);
        this.gridView.setAdapter(this.adapter);
        this.progressView = (GeometricProgressView) rootView.findViewById(R.id.download_progress_autiom);
        this.progressView.setVisibility(View.VISIBLE);
        this.retryButton = (Button) rootView.findViewById(R.id.retry_button);
        this.retryButton.setVisibility(View.INVISIBLE);
        // Retry puts the controls back into the loading state and queues the same GET again, with
        // new listener instances bound to this fragment.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewWallpapersFragment.this.failedText.setVisibility(View.INVISIBLE);
                NewWallpapersFragment.this.retryButton.setVisibility(View.INVISIBLE);
                NewWallpapersFragment.this.progressView.setVisibility(View.VISIBLE);
                NewWallpapersFragment.this.queue.add(new StringRequest(Request.Method.GET, NewWallpapersFragment.this.apiUrl, new NewWallpapersResponseListener(NewWallpapersFragment.this), new NewWallpapersErrorListener(NewWallpapersFragment.this)));
            }
        });
        this.failedText = (TextView) rootView.findViewById(R.id.failed_text);
        this.failedText.setVisibility(View.INVISIBLE);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String imageUrl = NewWallpapersFragment.this.imageLinks.get(i);
                // The tapped position indexes the lists filled by parseResponse. The image name is
                // the last "/"-separated segment of the full link: "…/walls/sea.jpg" gives
                // "sea.jpg". Since split drops trailing empty strings, a link ending in "/" yields
                // the segment before it.
                String[] parts = imageUrl.split("/");
                int length = parts.length;
                Intent intent = new Intent(NewWallpapersFragment.this.getActivity().getBaseContext(), Step_Image_Viewer_Crop.class);
                intent.putExtra("id", NewWallpapersFragment.this.ids.get(i));
                intent.putExtra("category", NewWallpapersFragment.this.categories.get(i));
                intent.putExtra("image_name", parts[length - 1]);
                intent.putExtra("url", NewWallpapersFragment.this.imageLinks.get(i));
                NewWallpapersFragment.this.startActivity(intent);
            }
        });
        // Reuse the last response when there is one, otherwise request it
        if (AppPrefs.newWallpapersJson.equals("")) {
            // Queued only after the views have been looked up above, because both listeners change
            // their visibility.
            this.queue.add(new StringRequest(Request.Method.GET, this.apiUrl, new NewWallpapersResponseListener(this), new NewWallpapersErrorListener(this)));
        } else {
            // Clearing first matches the response path, so parsing always starts from empty lists.
            this.imageLinks.clear();
            this.thumbLinks.clear();
            this.dimensions.clear();
            this.ids.clear();
            this.categories.clear();
            parseResponse(AppPrefs.newWallpapersJson);
            stripNewlines();
            this.progressView.setVisibility(View.INVISIBLE);
            // An empty list, a width of 0 or less, or a detached fragment counts as failure. The
            // getActivity() test guards the getActivity().getBaseContext() call in the other
            // branch.
            if (this.thumbLinks.size() <= 0 || this.dimensions.size() <= 0 || this.imageLinks.size() <= 0 || this.screenWidth <= 0 || getActivity() == null) {
                this.failedText.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.progressView.setVisibility(View.INVISIBLE);
            } else {
                // A new adapter is built over the same lists. notifyDataSetInvalidated makes the
                // GridView drop its cells and rebuild them.
                this.adapter = new ImageGridAdapter(getActivity().getBaseContext(), this.screenWidth, this.thumbLinks, this.dimensions);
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
     * Appends one entry per array element to each of the five lists, in the order ids, categories,
     * imageLinks, thumbLinks, dimensions. Callers clear the lists beforehand. Each element must be
     * an object with id, category, link1, thumblink1 and dimensions values. An empty array "[]"
     * adds nothing, which callers then treat as failure.
     */
    public final void parseResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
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
