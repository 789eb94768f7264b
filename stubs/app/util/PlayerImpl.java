// Stand-in for the media player itself, as its listeners reach its analytics.
package app.util;

public class PlayerImpl {
    public static int defaultMode;
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
}
