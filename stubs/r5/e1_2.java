// Stand-in for the measurement SDK's task that clears a conditional user property.
package r5;

import android.os.Bundle;

public class e1_2 implements Runnable {
    private final k2_2 service;
    private final String name, origin;

    public e1_2(k2_2 service, String name, String origin, Bundle params) {
        this.service = service;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public void run() {
        service.clearConditionalProperty(name, origin);
    }
}
