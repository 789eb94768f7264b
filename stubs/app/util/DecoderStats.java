// Stand-in for the media player's counters of one decoder.
package app.util;

public class DecoderStats {
}
