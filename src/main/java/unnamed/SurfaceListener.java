package unnamed;

import androidx.media3.common.Player;

/**
 * Ties a player to a SurfaceOwner's surface, so the player can be told when the surface goes.
 */
public class SurfaceListener {

    public final Player player;

    public SurfaceListener(Player player) {
        this.player = player;
    }
}
