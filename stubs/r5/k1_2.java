// Stand-in for the measurement SDK's task that ends an ad unit's exposure.
package r5;

public class k1_2 implements Runnable {
    private final k2_2 service;
    private final String adUnitId;

    public k1_2(k2_2 service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        service.endAdExposure(adUnitId);
    }
}
