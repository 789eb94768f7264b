// Stand-in for the Google Mobile Ads SDK: a banner ad view. Its load answers "no fill", so it
// stays empty.
package b4;

import android.content.Context;
import android.widget.FrameLayout;

public final class g_2 extends FrameLayout {
    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    public void a(e_2 request) {
    }
}
