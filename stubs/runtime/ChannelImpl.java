// Stand-in for Google's datatransport: the runtime's own channel, bound to its context.
package runtime;

import delivery.Channel;

public final class ChannelImpl<T> implements Channel<T> {
    public final DeliveryContext context;

    public ChannelImpl(DeliveryContext context) {
        this.context = context;
    }
}
