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
		// Every error, a missing connection as well as a timeout or a server error, shows the
		// retry controls in place of the progress view.
		fragment.failedText.setVisibility(View.VISIBLE);
		fragment.retryButton.setVisibility(View.VISIBLE);
		fragment.progressView.setVisibility(View.INVISIBLE);
	}
}
