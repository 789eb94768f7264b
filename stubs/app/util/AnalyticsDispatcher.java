// Stand-in for the media player's analytics: stamps events and keeps those sent, by event id.
package app.util;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDispatcher {
    public final List<Object[]> sent = new ArrayList<>();

    public EventStamp createEventStamp() {
        return new EventStamp(System.nanoTime());
    }

    public void send(EventStamp stamp, int eventId, Object event) {
        sent.add(new Object[]{stamp, eventId, event});
    }
}
