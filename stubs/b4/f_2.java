// Stand-in for the Google Mobile Ads SDK: a banner size.
package b4;

import android.content.Context;

public final class f_2 {
    public final int widthDp;
    public final int heightDp;

    private f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The anchored adaptive banner size for the given width in dp. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, Math.max(50, Math.min(90, widthDp * 50 / 320)));
    }
}
