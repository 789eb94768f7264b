// Stand-in for the measurement SDK's task that begins an ad unit's exposure.
package r5;

public class j1_2 implements Runnable {
    private final k2_2 service;
    private final String adUnitId;

    public j1_2(k2_2 service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.beginAdExposure(adUnitId);
    }
}
