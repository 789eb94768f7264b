package app.wallpapers;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Handles request failures for the popular feed.
 */
public final class PopularErrorListener implements ErrorListener {
	public final PopularFragment fragment;
	
	public PopularErrorListener(PopularFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		String e = error.toString();
		// Only a no-connection error shows the retry controls. Other errors leave the progress
		// view showing.
		if (e.contains("NoConnectionError")) {
			fragment.failedText.setVisibility(View.VISIBLE);
			fragment.retryButton.setVisibility(View.VISIBLE);
			fragment.progressView.setVisibility(View.INVISIBLE);
		}
	}
}
