/*
 * Wraps a Player and rewrites the command set it advertises. It sends play, pause, seek and
 * previous/next to a ContentQueue controller instead of calling through to the wrapped player. The
 * advertised commands depend on two mutable fields: reversed removes or adds one group of
 * commands, and stage turns paired navigation commands on. Each control method does nothing when
 * the controller, its player or the needed button is null. The integer constructor argument is
 * ignored, and the second argument must be a Player.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

public final class PlayerControls extends ForwardingPlayer {
    public ContentQueue controller;
    public boolean reversed;
    public int stage;

    public PlayerControls(int encodedPlayerResponseResults, Object litePlayerResponse) {
        super((Player) litePlayerResponse);
    }

    @Override
    public final Player.Commands getAvailableCommands() {
        Player.Commands videoFormat = getWrappedPlayer().getAvailableCommands();
        videoFormat.getClass();
        Player.Commands.Builder builder = videoFormat.buildUpon();
        builder.add(1);
        if (this.reversed) {
            builder.remove(12);
            builder.remove(11);
            builder.remove(5);
            builder.remove(16);
        } else {
            builder.add(12);
            builder.add(11);
            builder.add(5);
            builder.add(16);
        }
        // All four navigation commands are cleared first, so that only stage decides which of them
        // are offered.
        builder.remove(9);
        builder.remove(8);
        builder.remove(7);
        builder.remove(6);
        // Stage 1 adds 9 and 8, stage 2 adds all four, stage 3 or more adds only 7 and 6, and
        // stage 0 or below adds none.
        int i2 = this.stage;
        if (i2 > 0) {
            if (i2 < 3) {
                builder.add(9);
                builder.add(8);
            }
            if (this.stage > 1) {
                builder.add(7);
                builder.add(6);
            }
        }
        builder.remove(3);
        return builder.build();
    }

    @Override
    public final void pause() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            // Play and pause act on the controller's player through setPlayWhenReady rather than
            // on the wrapped player.
            Player mediaPlayerApi = (Player) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void play() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            Player mediaPlayerApi = (Player) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void seekToPrevious() {
        // Both previous variants end in the same click on the fragment's previous button.
        seekToPreviousWindow();
    }

    @Override
    public final void seekToPreviousWindow() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            View view = ((VideoPlayerFragment) contentQueue.fragment).playlistPrevButton;
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public final void seekToPreviousMediaItem() {
        seekToPreviousWindow();
    }

    @Override
    public final void seekToNextMediaItem() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            View view = ((VideoPlayerFragment) contentQueue.fragment).playlistNextButton;
            if (view != null) {
                view.performClick();
            }
        }
    }

    @Override
    public final void seekForward() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            Player mediaPlayerApi = (Player) contentQueue.player;
            if (mediaPlayerApi != null) {
                // The target comes from the controller's seekPosition, not from the wrapped
                // player's seek increment.
                mediaPlayerApi.seekTo(contentQueue.seekPosition(true));
            }
        }
    }

    @Override
    public final void seekBack() {
        ContentQueue contentQueue = this.controller;
        if (contentQueue != null) {
            Player mediaPlayerApi = (Player) contentQueue.player;
            if (mediaPlayerApi != null) {
                mediaPlayerApi.seekTo(contentQueue.seekPosition(false));
            }
        }
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        // Checking against the rewritten set keeps this answer consistent with
        // getAvailableCommands instead of the wrapped player's own commands.
        return getAvailableCommands().contains(command);
    }
}
