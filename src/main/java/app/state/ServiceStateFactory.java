/*
 * Enum singleton factory; every get returns a new, uncached ServiceState.
 */
package app.state;

import app.extractor.ServiceState;
import app.internal.Factory;

public enum ServiceStateFactory implements Factory<ServiceState> {
    INSTANCE;

    @Override
    public ServiceState get() {
        return new ServiceState();
    }
}
