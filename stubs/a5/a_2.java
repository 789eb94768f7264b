// Stand-in for Google Play services' Api: its options (c_2), its client (e_2) and the builder of
// its clients (a_3).
package a5;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    public interface c_2 {
    }

    public interface e_2 {
    }

    public abstract static class a_3<T extends e_2, O extends c_2> {
        public abstract e_2 a(Context context, Looper looper, c5.c_2 settings, c_2 options,
                              d_2.a_2 connectionListener, d_2.b_2 failureListener);
    }
}
