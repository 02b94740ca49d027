/*
 * In TV mode, handles D-pad and confirm keys on a media3 DefaultTimeBar. Short left/right presses
 * grow the seek increment step by step up to a cap, long presses restart seeking from the base
 * increment, and confirm keys toggle play/pause. The keyDown, pendingStep and stepped flags carry
 * state from ACTION_DOWN to ACTION_UP, and releases post a delayed runnable on the time bar's main
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;

public final class TimeBarKeyListener implements View.OnKeyListener {
   public final PlayerTimeBar playerTimeBar;
   /**
    * Set and cleared only by beginKeySeek. Steps happen only while it is true.
    */
   public boolean keyDown;
   /**
    * Marks a release that came before any step was taken during the press.
    */
   public boolean pendingStep;
   public boolean stepped;
   /**
    * Time of the last step, used to space steps at least 100 ms apart.
    */
   public long lastStepTime;

   public TimeBarKeyListener(PlayerTimeBar playerTimeBar) {
      this.playerTimeBar = playerTimeBar;
   }

   /**
    * A scrubState of -1 means the cap was reached, so nothing changes. With keyIncrement 5000 and
    * scrubIncrement 12000, successive steps give 5000, 10000, then 15000, which is capped to 12000
    * and sets the state to -1.
    */
   public final void stepSeekIncrement(View view) {
      PlayerTimeBar playerTimeBar = this.playerTimeBar;
      if (playerTimeBar.scrubState != -1) {
         if (SystemClock.elapsedRealtime() - this.lastStepTime >= 100L) {
            this.lastStepTime = SystemClock.elapsedRealtime();
            ++playerTimeBar.scrubState;
            long nextIncrement = (long)playerTimeBar.scrubState * playerTimeBar.keyIncrement;
            if (nextIncrement > playerTimeBar.scrubIncrement) {
               nextIncrement = playerTimeBar.scrubIncrement;
               playerTimeBar.scrubState = -1;
            }

            ((DefaultTimeBar)view).setKeyTimeIncrement(nextIncrement);
         }
      }
   }

   /**
    * Stamping lastStepTime on key-down delays the first step by 100 ms. Both paths reset the step
    * flags and restore the base increment.
    */
   public final void beginKeySeek(View view, boolean keyDown) {
      if (keyDown) {
         this.keyDown = true;
         this.lastStepTime = SystemClock.elapsedRealtime();
      } else {
         this.keyDown = false;
      }

      this.pendingStep = false;
      this.stepped = false;
      PlayerTimeBar playerTimeBar = this.playerTimeBar;
      playerTimeBar.scrubState = 0;
      ((DefaultTimeBar)view).setKeyTimeIncrement(playerTimeBar.keyIncrement);
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      Handler mainHandler = this.playerTimeBar.mainHandler;
      // Outside TV mode no key is handled.
      if (Application.tvMode) {
         if (event.getAction() == KeyEvent.ACTION_UP) {
            this.playerTimeBar.keyScrubbing = false;
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_BUTTON_SELECT && keyCode != KeyEvent.KEYCODE_BUTTON_A) {
               if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                  // If no step happened during this press, one is left pending for the release.
                  if (!this.stepped) {
                     this.pendingStep = true;
                  }

                  if (this.keyDown) {
                     mainHandler.removeCallbacksAndMessages(null);
                     // Clears everything queued on the handler, then posts a runnable to run after
                     // 250 ms.
                     mainHandler.postDelayed(new MultiTaskRunnable(10, this, view, false), 250L);
                     // Only a release within the long-press timeout applies the pending step.
                     if (this.pendingStep && event.getEventTime() - event.getDownTime() <= (long) ViewConfiguration.getLongPressTimeout()) {
                        this.stepSeekIncrement(view);
                     }
                  }
               }
            } else {
               // Confirm keys toggle playback.
               PlayerTimeBar playerTimeBar = this.playerTimeBar;
               VideoPlayerFragment playerTimeBarHost = playerTimeBar.playerHost;
               if (playerTimeBarHost != null) {
                  Player playerTimeBarPlayer = playerTimeBarHost.player;
                  if (playerTimeBarPlayer != null) {
                     playerTimeBarPlayer.setPlayWhenReady(!playerTimeBarPlayer.getPlayWhenReady());
                  }
               }
               // Returning true consumes the confirm key.
               return true;
            }
         } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (this.keyDown) {
               this.playerTimeBar.keyScrubbing = false;
            }

            if (!event.isLongPress() && !this.playerTimeBar.keyScrubbing) {
               mainHandler.removeCallbacksAndMessages(null);
               // A step on key-down needs an active seek and no pending step from a release.
               if (this.keyDown && !this.pendingStep) {
                  this.stepped = true;
                  this.stepSeekIncrement(view);
               }
            } else {
               // A long press or ongoing scrubbing starts tracking the key and restarts seeking
               // with the base increment.
               event.startTracking();
               this.beginKeySeek(view, true);
            }
         }
      }

      // Returning false leaves the event unconsumed, so the view's own key handling still runs.
      return false;
   }
}
