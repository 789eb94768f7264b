/*
 * Volley error callback for NewWallpapersFragment's request. It swaps the progress view for the
 * failure text and retry button, and the retry button sends the request again with a new listener
 * pair.
 */
package app.wallpapers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NewWallpapersErrorListener implements Response.ErrorListener {
    /**
     * The fragment whose views it toggles. onCreateView looks those views up before it queues any
     * request.
     */
    public final NewWallpapersFragment fragment;

    public NewWallpapersErrorListener(NewWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Every error, a missing connection as well as a timeout or a server error, shows the
        // retry controls in place of the progress view.
        this.fragment.failedText.setVisibility(View.VISIBLE);
        this.fragment.retryButton.setVisibility(View.VISIBLE);
        this.fragment.progressView.setVisibility(View.INVISIBLE);
    }
}
