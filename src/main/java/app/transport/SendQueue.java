/*
 * Holds the crash-report channel; callers send through the public channel field.
 */
package app.transport;

import delivery.Channel;
import model.CrashReport;

/** Sends crash reports over its channel. */
public final class SendQueue {
    public final Channel<CrashReport> channel;

    public SendQueue(Channel<CrashReport> channel) {
        this.channel = channel;
    }
}
