/*
 * Reads a saved sign-in account from one private SharedPreferences file. A single shared instance
 * is created lazily under a static lock and is built from the application context.
 * loadSavedAccount reads a default-account key, uses its value to build a second key, and hands
 * the string stored there to GoogleSignInAccount.w. readString serialises every preference read
 * through a per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import c5.l_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class SignInAccountStore
{
  @GuardedBy("sLk")
  public static SignInAccountStore instance;
  public static final ReentrantLock instanceLock;
  public final ReentrantLock lock;
  @GuardedBy("mLk")
  public final SharedPreferences prefs;
  
  static
  {
    // One lock for the whole class guards creation of the shared instance.
    instanceLock = new ReentrantLock();
  }
  
  public SignInAccountStore(Context paramContext)
  {
    this.lock = new ReentrantLock();
    this.prefs = paramContext.getSharedPreferences("com.google.android.gms.signin", 0);
  }
  
  public static SignInAccountStore getInstance(Context paramContext)
  {
    l_2.h(paramContext);
    ReentrantLock localReentrantLock = instanceLock;
    // The null check and the assignment both happen under the lock, so two threads racing here end
    // up with the same instance.
    localReentrantLock.lock();
    try
    {
      if (instance == null) {
        // The application context is stored, so the shared instance does not keep the caller's own
        // context.
        instance = new SignInAccountStore(paramContext.getApplicationContext());
      }
      SignInAccountStore localSignInAccountStore1 = instance;
      return localSignInAccountStore1;
    }
    finally
    {
      localReentrantLock.unlock();
    }
  }
  
  public final GoogleSignInAccount loadSavedAccount()
  {
    // An absent or empty default key means no account is saved, and null is returned.
    String str = readString("defaultGoogleSignInAccount");
    if (!TextUtils.isEmpty(str))
    {
      int i = String.valueOf(str).length();
      // The prefix "googleSignInAccount" plus ":" is 20 characters, so the capacity fits the key
      // exactly; a stored value "abc" gives the key "googleSignInAccount:abc".
      StringBuilder localStringBuilder = new StringBuilder(i + 20);
      localStringBuilder.append("googleSignInAccount").append(":").append(str);
      str = readString(localStringBuilder.toString());
      if (str != null) {
        try
        {
          return GoogleSignInAccount.w(str);
        }
        catch (JSONException localJSONException) {}
      }
    }
    return null;
  }
  
  public final String readString(String paramString)
  {
    this.lock.lock();
    try
    {
      // A missing key yields null here instead of throwing.
      String str = this.prefs.getString(paramString, null);
      return str;
    }
    finally
    {
      this.lock.unlock();
    }
  }
}
