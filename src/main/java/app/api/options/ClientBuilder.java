package app.api.options;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder
  extends a5.a_2.a_3<y5.a_2, NoOptions>
{
  @Override
  public final a5.a_2.e_2 a(Context paramContext, Looper paramLooper, c5.c_2 paramSettings, a5.a_2.c_2 paramOptions, a5.d_2.a_2 paramConnectionListener, a5.d_2.b_2 paramFailureListener)
  {
    // This cast throws ClassCastException for any options that are not a NoOptions.
    paramOptions = (NoOptions)paramOptions;
    return new y5.SignInClient(paramContext, paramLooper, paramSettings, paramConnectionListener, paramFailureListener);
  }
}
