// Stand-in for the ads SDK's state of a native ad: its view and format.
package app.util;

import android.view.View;

public class NativeAdState {
    public View adView;
    public int format;

    public int getFormat() {
        return format;
    }
}
