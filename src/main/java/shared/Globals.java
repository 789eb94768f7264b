/*
 * Mutable statics shared by the whole process. ThemeSelectListener reads interstitialId on every
 * load, so a replaced id applies only to loads that start after the change.
 */
package shared;

/**
 * The ad unit ids, replaced by the remote config's values when its fetch succeeds (see
 * SplashInitListener); until then the platform's published test units. The turn counters pick
 * which of the rotating units the next request uses.
 */
public final class Globals {
    public static String bannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String nativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String nativeId1 = "ca-app-pub-3940256099942544/2247696110";
    public static String interstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitialId1 = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitialId2 = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitialId3 = "ca-app-pub-3940256099942544/1033173712";
    public static String appOpenId = "ca-app-pub-3940256099942544/9257395921";

    /**
     * All start at 1; nothing in this class advances, wraps or bounds them.
     */
    public static int nextIndex = 1;
    public static int interstitialTurn = 1;
    public static int nativeAdTurn = 1;

    /** Runs the task on the executor once the future completes. */
    public static void addCallback(app.util.PendingFuture future, Runnable task, java.util.concurrent.Executor executor) {
        // A static pass-through to the future's addListener; which thread runs the task depends
        // only on the executor passed in.
        future.addListener(task, executor);
    }
}
