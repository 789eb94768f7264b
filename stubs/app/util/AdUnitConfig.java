// Stand-in for the ads SDK's configuration of an ad unit.
package app.util;

public class AdUnitConfig {
    public final String adUnitId;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
