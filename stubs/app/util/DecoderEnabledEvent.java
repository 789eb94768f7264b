// Stand-in for the media player's event of a decoder being enabled.
package app.util;

public class DecoderEnabledEvent {
    public final EventStamp stamp;
    public final DecoderStats stats;

    public DecoderEnabledEvent(EventStamp stamp, DecoderStats stats) {
        this.stamp = stamp;
        this.stats = stats;
    }
}
