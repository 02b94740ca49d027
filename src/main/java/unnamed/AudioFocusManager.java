/*
 * Turns an integer focus state into a volume multiplier for the player. setFocusState stores the
 * new state and picks 0.2 for state 4 and 1.0 for any other state. Only when the multiplier
 * changes does it send the player's volume times that multiplier as a renderer message.
 * abandonFocus releases focus through the AudioManager read from the memoized supplier, passing
 * focusChangeListener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {
    public int focusState;

    public float volumeMultiplier = 1.0f;
    public final CachedSupplier audioManager;
    public PlayerListener playerRef;

    public final FocusListener focusChangeListener;

    public AudioFocusManager(Context context, Handler handler, PlayerListener player) {
        this.audioManager = SupplierUtils.memoize(new ContextTask(context, 4));
        this.playerRef = player;
        this.focusChangeListener = new FocusListener(this, handler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState != 1 && this.focusState != 0 && CodecConstants.sdkInt < 26) {
            ((AudioManager) this.audioManager.get()).abandonAudioFocus(this.focusChangeListener);
        }
    }

    public final void setFocusState(int state) {
        if (this.focusState != state) {
            this.focusState = state;
            final float multiplier;

            if (state == 4) {
                multiplier = 0.2f;
            } else {
                multiplier = 1.0f;
            }

            if (this.volumeMultiplier != multiplier) {
                this.volumeMultiplier = multiplier;

                final PlayerListener player = this.playerRef;
                if (player != null) {
                    // The sent value is the player's volume times its manager's multiplier, e.g.
                    // volume 0.5 and multiplier 0.2 send 0.1.
                    player.player.sendRendererMessage(1, 2, Float.valueOf(player.player.volume * player.player.audioFocusManager.volumeMultiplier));
                }
            }
        }
    }
}
