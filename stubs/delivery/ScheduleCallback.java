// Stand-in for Google's datatransport: told when an event has been scheduled, or why not.
package delivery;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
