// Stand-in for the measurement SDK's task that sets a conditional user property.
package r5;

import android.os.Bundle;

public class d1_2 implements Runnable {
    private final k2_2 service;
    private final Bundle property;

    public d1_2(k2_2 service, Bundle property) {
        this.service = service;
        this.property = property;
    }

    @Override
    public void run() {
        service.setConditionalProperty(property);
    }
}
