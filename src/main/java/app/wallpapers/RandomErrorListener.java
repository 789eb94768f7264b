package app.wallpapers;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;

/**
 * Handles request failures for the random feed.
 */
public final class RandomErrorListener implements ErrorListener {
	public final RandomFragment fragment;
	
	public RandomErrorListener(RandomFragment fragment) {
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
