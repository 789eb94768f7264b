/*
 * Runs on its own thread to upload queued crash reports at the highest urgency and then release
 * the latch that TransportCompletion waits on. A channel that is not a ChannelImpl throws before
 * countDown, so the waiter returns only at its timeout.
 */
package app.transport;

import delivery.Channel;
import delivery.Urgency;

import java.util.concurrent.CountDownLatch;

import model.CrashReport;

import runtime.ChannelImpl;
import runtime.DeliveryContext;
import runtime.DeliveryRuntime;

public final class LatchReleaseTask implements Runnable {
    public final SendQueue queue;
    public final CountDownLatch latch;

    public LatchReleaseTask(SendQueue queue, CountDownLatch latch) {
        this.queue = queue;
        this.latch = latch;
    }

    @Override
    public final void run() {
        Channel<CrashReport> channel = queue.channel;
        Urgency urgency = Urgency.HIGHEST;
        if (!(channel instanceof ChannelImpl)) {
            throw new IllegalArgumentException("Expected instance of TransportImpl.");
        }
        DeliveryContext context = ((ChannelImpl) channel).context.withUrgency(urgency);
        DeliveryRuntime.getInstance().uploader.upload(context, 1);
        latch.countDown();
    }
}
