// Stand-in for the Google Mobile Ads SDK: the callback of a full-screen ad (interstitial or
// app-open): h() when it is shown, d() when the user dismisses it, f() on its impression.
package adcore;

public abstract class FullScreenCallback {
    public void d() {
    }

    public void f() {
    }

    public void h() {
    }
}
