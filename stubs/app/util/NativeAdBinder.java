// Stand-in for the ads SDK's binding of a native ad to its view.
package app.util;

public class NativeAdBinder {
    public final NativeAdState state;
    public final FormatReporter reporter;
    public final AdUnitConfig config;

    public NativeAdBinder(NativeAdState state, FormatReporter reporter, AdUnitConfig config) {
        this.state = state;
        this.reporter = reporter;
        this.config = config;
    }
}
