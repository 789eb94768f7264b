// Stand-in for the media player's dispatcher of renderer events to its listener.
package app.util;

public class EventDispatcher {
    public final RendererListener listener;

    public EventDispatcher(RendererListener listener) {
        this.listener = listener;
    }
}
