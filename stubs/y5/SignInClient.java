// Stand-in for Google Play services' sign-in client: it keeps what it was built with and connects
// to no service.
package y5;

import android.content.Context;
import android.os.Looper;

public final class SignInClient implements a_2 {
    public final Context context;
    public final Looper looper;
    public final c5.c_2 settings;
    public final a5.d_2.a_2 connectionListener;
    public final a5.d_2.b_2 failureListener;

    public SignInClient(Context context, Looper looper, c5.c_2 settings,
                        a5.d_2.a_2 connectionListener, a5.d_2.b_2 failureListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }
}
