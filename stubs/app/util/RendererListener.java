// Stand-in for the media player's renderer listener.
package app.util;

public interface RendererListener {
}
