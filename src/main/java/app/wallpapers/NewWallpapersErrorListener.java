package app.wallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NewWallpapersErrorListener implements Response.ErrorListener {
    public final NewWallpapersFragment fragment;

    public NewWallpapersErrorListener(NewWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Every error, a missing connection as well as a timeout or a server error, shows the
        // retry controls in place of the progress view.
        this.fragment.failedText.setVisibility(0);
        this.fragment.retryButton.setVisibility(0);
        this.fragment.progressView.setVisibility(4);
    }
}
