// Stand-in for the Google Mobile Ads SDK: the listener of an ad's events.
package adcore;

public abstract class AdEventListener {
    public void onFailedToLoad(TaskError error) {
    }
}
