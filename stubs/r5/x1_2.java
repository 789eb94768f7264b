// Stand-in for the measurement SDK's task that logs an event.
package r5;

import android.os.Bundle;

public class x1_2 implements Runnable {
    private final k2_2 service;
    private final String origin, name;
    private final Bundle params;

    public x1_2(k2_2 service, String origin, String name, Bundle params) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        service.logEvent(origin, name, params);
    }
}
