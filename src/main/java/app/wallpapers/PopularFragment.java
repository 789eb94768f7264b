/*
 * Shows a grid of wallpaper thumbnails from a JSON feed and opens the viewer activity for a tapped
 * item, with network results handled by PopularResponseListener and PopularErrorListener.
 * onCreateView either reparses the raw body cached in AppPrefs.popularFeed or queues a
 * StringRequest wired to those two listeners. The response listener caches the body and runs the
 * same clear, parseFeed, stripNewlines and adapter swap as the cached path. The listeners read and
 * write this fragment's public fields directly, so the views and lists set in onCreateView must
 * exist before any request is queued.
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

import androidx.fragment.app.Fragment;

import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_Image_Viewer_Crop;

import prefs.AppPrefs;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularFragment extends Fragment {
	/**
	 * Full display width in pixels, passed to the adapter; 0 or less counts as a failed load.
	 */
	public int columnWidth;
	public GridView gridView;
	public ImageGridAdapterTwo adapter;
	/**
	 * Parallel lists filled together by parseFeed, one entry per feed object; grid position i
	 * reads index i of links, ids and categories.
	 */
	public ArrayList<String> links;
	public ArrayList<String> thumbUrls;
	public ArrayList<String> ids;
	public ArrayList<String> categories;
	public ArrayList<String> dimensions;
	public String feedUrl = "http://feeds.example/10K_DB_Read/10k_nature_read_popular.php";
	/**
	 * One queue per view, created in onCreateView and stopped in onDestroyView.
	 */
	public RequestQueue requestQueue;
	public GeometricProgressView progressView;
	public Button retryButton;
	public TextView failedText;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		this.columnWidth = displaymetrics.widthPixels;
		this.links = new ArrayList<>();
		this.thumbUrls = new ArrayList<>();
		this.dimensions = new ArrayList<>();
		this.ids = new ArrayList<>();
		this.categories = new ArrayList<>();
		this.requestQueue = Volley.newRequestQueue(getActivity().getBaseContext());
		
		View v = inflater.inflate(com.torteren.border.light.wallpaper.R.layout.autumn_wallpapers, container, false);
		// Initial adapter over the empty lists; a new ImageGridAdapterTwo replaces it once a feed
		// parses.
		this.adapter = new ImageGridAdapterTwo(getActivity().getBaseContext(), this.columnWidth, this.thumbUrls, this.dimensions);
		this.gridView = v.findViewById(com.torteren.border.light.wallpaper.R.id.gridview);
		this.gridView.setAdapter(this.adapter);
		this.progressView = v.findViewById(com.torteren.border.light.wallpaper.R.id.download_progress_autiom);
		this.progressView.setVisibility(View.VISIBLE);
		this.retryButton = v.findViewById(com.torteren.border.light.wallpaper.R.id.retry_button);
		this.retryButton.setVisibility(View.INVISIBLE);
		this.retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopularFragment.this.failedText.setVisibility(View.INVISIBLE);
				PopularFragment.this.retryButton.setVisibility(View.INVISIBLE);
				PopularFragment.this.progressView.setVisibility(View.VISIBLE);
				RequestQueue requestQueue = PopularFragment.this.requestQueue;
				// Each retry queues a new request with new listener objects bound to this
				// fragment, the same pairing used for the first load.
				requestQueue.add(new StringRequest(Request.Method.GET, PopularFragment.this.feedUrl,
						new PopularResponseListener(PopularFragment.this),
						new PopularErrorListener(PopularFragment.this)));
			}
		});
		this.failedText = v.findViewById(com.torteren.border.light.wallpaper.R.id.failed_text);
		this.failedText.setVisibility(View.INVISIBLE);
		this.gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				// The last '/'-separated segment of the link becomes the image name, e.g. a link
				// ending in /forest/pine.jpg gives pine.jpg.
				String[] splitUrl = PopularFragment.this.links.get(position).split("/");
				Intent i = new Intent(PopularFragment.this.getActivity().getBaseContext(), Step_Image_Viewer_Crop.class);
				i.putExtra("id", PopularFragment.this.ids.get(position));
				i.putExtra("category", PopularFragment.this.categories.get(position));
				i.putExtra("image_name", splitUrl[splitUrl.length - 1]);
				i.putExtra("url", PopularFragment.this.links.get(position));
				PopularFragment.this.startActivity(i);
			}
		});
		// Reuse the feed cached by an earlier response instead of downloading it again
		if (AppPrefs.popularFeed.equals("")) {
			this.requestQueue.add(new StringRequest(Request.Method.GET, this.feedUrl,
					new PopularResponseListener(this), new PopularErrorListener(this)));
		} else {
			// parseFeed appends, so the lists are cleared first, as PopularResponseListener also
			// does.
			this.links.clear();
			this.thumbUrls.clear();
			this.dimensions.clear();
			this.ids.clear();
			this.categories.clear();
			this.parseFeed(AppPrefs.popularFeed);
			// Runs after parsing so every new entry loses its newline characters.
			this.stripNewlines();
			this.progressView.setVisibility(View.INVISIBLE);
			// An empty list, a width of 0 or less, or a null getActivity() result counts as a failed load.
			if ((this.thumbUrls.size() <= 0) || (this.dimensions.size() <= 0) || (this.links.size() <= 0) ||
					(this.columnWidth <= 0) || (this.getActivity() == null)) {
				this.failedText.setVisibility(View.VISIBLE);
				this.retryButton.setVisibility(View.VISIBLE);
				this.progressView.setVisibility(View.INVISIBLE);
			} else {
				// The context comes from getActivity(), which the condition above has already
				// checked for null.
				this.adapter = new ImageGridAdapterTwo(this.getActivity().getBaseContext(), this.columnWidth,
						this.thumbUrls, this.dimensions);
				this.gridView.setAdapter(this.adapter);
				this.adapter.notifyDataSetInvalidated();
			}
		}
		return v;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The queue and its dispatcher threads were started with this view.
		this.requestQueue.stop();
	}
	
	@Override
	public final void setUserVisibleHint(boolean isFragmentVisible_) {
		super.setUserVisibleHint(isFragmentVisible_);
		if (isFragmentVisible_) {
			this.getActivity();
		}
	}
	
	/**
	 * Removes every newline from each entry of all five lists in place, e.g. "forest\n" becomes
	 * "forest"; entries without one stay as they are.
	 */
	public final void stripNewlines() {
		for (int i = 0; i < this.ids.size(); i++) {
			this.ids.set(i, this.ids.get(i).replace("\n", ""));
		}
		for (int i = 0; i < this.categories.size(); i++) {
			this.categories.set(i, this.categories.get(i).replace("\n", ""));
		}
		for (int i = 0; i < this.thumbUrls.size(); i++) {
			this.thumbUrls.set(i, this.thumbUrls.get(i).replace("\n", ""));
		}
		for (int i = 0; i < this.links.size(); i++) {
			this.links.set(i, this.links.get(i).replace("\n", ""));
		}
		for (int i = 0; i < this.dimensions.size(); i++) {
			this.dimensions.set(i, this.dimensions.get(i).replace("\n", ""));
		}
	}
	
	public final void parseFeed(String response) {
		try {
			// The body must be a JSON array of objects with string values for id, category, link1,
			// thumblink1 and dimensions; one entry per object goes onto each list.
			JSONArray Root = new JSONArray(response);
			for (int i = 0; i < Root.length(); i++) {
				JSONObject childJSONObject = Root.getJSONObject(i);
				// A missing key throws JSONException and stops the loop. Entries already added,
				// including the fields read so far from the failing object, remain in the lists.
				this.ids.add(childJSONObject.getString("id"));
				this.categories.add(childJSONObject.getString("category"));
				this.links.add(childJSONObject.getString("link1"));
				this.thumbUrls.add(childJSONObject.getString("thumblink1"));
				this.dimensions.add(childJSONObject.getString("dimensions"));
			}
		} catch (JSONException e) {
			// The caller's size checks run after this and may still show the grid if earlier
			// objects were parsed.
			this.failedText.setVisibility(View.VISIBLE);
			this.retryButton.setVisibility(View.VISIBLE);
			this.progressView.setVisibility(View.INVISIBLE);
		}
	}
}
