// Stand-in for Google's datatransport: where and how urgently a channel's events go.
package runtime;

import delivery.Urgency;

public final class DeliveryContext {
    public final String backend;
    public final Urgency urgency;

    public DeliveryContext(String backend, Urgency urgency) {
        this.backend = backend;
        this.urgency = urgency;
    }

    public DeliveryContext withUrgency(Urgency urgency) {
        return new DeliveryContext(backend, urgency);
    }
}
