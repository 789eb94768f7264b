// Stand-in for the media player's time stamp of an analytics event.
package app.util;

public class EventStamp {
    public final long nanos;

    public EventStamp(long nanos) {
        this.nanos = nanos;
    }
}
