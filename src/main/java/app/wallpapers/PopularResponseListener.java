/*
 * Handles a successful feed download for PopularFragment. It stores the raw body in
 * AppPrefs.popularFeed so later views skip the download, then clears and refills the fragment's
 * lists through parseFeed and stripNewlines. It then either shows the retry controls or installs a
 * new grid adapter. The body is cached before parsing, so an unparseable body is cached too. A
 * null body changes nothing and leaves the progress view visible.
 */
package app.wallpapers;

import android.view.View;

import prefs.AppPrefs;

import com.android.volley.Response;

public final class PopularResponseListener implements Response.Listener {
	public final PopularFragment fragment;
	
	public PopularResponseListener(PopularFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResponse(Object response) {
		String r = (String)response;
		if (r != null) {
			AppPrefs.popularFeed = r;
			fragment.links.clear();
			fragment.thumbUrls.clear();
			fragment.dimensions.clear();
			fragment.ids.clear();
			fragment.categories.clear();
			fragment.parseFeed(r);
			fragment.stripNewlines();
			fragment.progressView.setVisibility(View.INVISIBLE);
			// The null getActivity() check guards the getBaseContext call below. Any empty list or a width
			// of 0 or less also shows the retry controls.
			if ((fragment.thumbUrls.size() <= 0) || (fragment.dimensions.size() <= 0) ||
					(fragment.links.size() <= 0) || (fragment.columnWidth <= 0) || (fragment.getActivity() == null)) {
				fragment.failedText.setVisibility(View.VISIBLE);
				fragment.retryButton.setVisibility(View.VISIBLE);
				fragment.progressView.setVisibility(View.INVISIBLE);
			} else {
				fragment.adapter = new ImageGridAdapterTwo(fragment.getActivity().getBaseContext(), fragment.columnWidth,
						fragment.thumbUrls, fragment.dimensions);
				fragment.gridView.setAdapter(fragment.adapter);
				fragment.adapter.notifyDataSetInvalidated();
			}
		}
	}
}
