// Stand-in for the media player's own listener of its components.
package app.util;

public class PlayerComponentListener implements RendererListener {
    public final PlayerImpl player;

    public PlayerComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
