/*
 * Volley success callback for NewWallpapersFragment. It stores the raw JSON text in
 * AppPrefs.newWallpapersJson and rebuilds the fragment's five parallel lists from it. It then
 * either shows the grid through a new ImageGridAdapter or shows the failure text and retry button.
 */
package app.wallpapers;

import android.view.View;

import prefs.AppPrefs;

import com.android.volley.Response;

public final class NewWallpapersResponseListener implements Response.Listener {
    public final NewWallpapersFragment fragment;

    public NewWallpapersResponseListener(NewWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        // The listener is raw-typed, but a StringRequest delivers a String, so the cast holds.
        String response = (String) obj;
        if (response != null) {
            // Keep the response so the grid can be rebuilt without a new request
            AppPrefs.newWallpapersJson = response;
            // Clearing first lets a later response, for example after a retry, replace the entries
            // instead of appending to them. stripNewlines has to run after parseResponse because
            // it edits what parsing added.
            this.fragment.imageLinks.clear();
            this.fragment.thumbLinks.clear();
            this.fragment.dimensions.clear();
            this.fragment.ids.clear();
            this.fragment.categories.clear();
            this.fragment.parseResponse(response);
            this.fragment.stripNewlines();
            this.fragment.progressView.setVisibility(View.INVISIBLE);
            // getActivity() is tested in this condition, so the adapter line below calls
            // getBaseContext() only while the fragment still has an activity.
            if (this.fragment.thumbLinks.size() <= 0 || this.fragment.dimensions.size() <= 0 || this.fragment.imageLinks.size() <= 0 || this.fragment.screenWidth <= 0 || this.fragment.getActivity() == null) {
                this.fragment.failedText.setVisibility(View.VISIBLE);
                this.fragment.retryButton.setVisibility(View.VISIBLE);
                this.fragment.progressView.setVisibility(View.INVISIBLE);
            } else {
                this.fragment.adapter = new ImageGridAdapter(this.fragment.getActivity().getBaseContext(), this.fragment.screenWidth, this.fragment.thumbLinks, this.fragment.dimensions);
                this.fragment.gridView.setAdapter(this.fragment.adapter);
                this.fragment.adapter.notifyDataSetInvalidated();
            }
        }
    }
}
