package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.transition.Fade;

import java.util.Formatter;

import org.caldalia.vkvideoapp.videoplayer.CustomPlayerView;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;

/**
 * Overlay of the player's touch gestures, fed by CustomPlayerView: a horizontal drag seeks, a
 * vertical drag changes brightness (left half) or volume (right half), repeated taps on an edge
 * seek back or forward by the double-tap step, and a long press plays at double speed. It shows
 * the matching swipe, quick-seek and speed-up views over the player while a gesture runs.
 */
public final class SwipeGestureOverlay {
    /** Gesture in progress: 0 none, 1 seek, 2 volume, 3 brightness. */
    public int mode;
    public Handler handler;
    public StringBuilder textBuilder;
    public Formatter formatter;
    public float smallTextSize, largeTextSize;
    public Fade transition;
    public TypedDelegate callback;
    public View rootView;
    public Window window;
    public CustomPlayerView playerView;
    public PlayerTimeBar timeBar;
    public View contentFrame;
    public Context context;
    public AudioManager audioManager;
    public String resetText, secondsText;
    public View swipeSeekView, swipeVolumeView, swipeBrightnessView, speedupView;
    public TextView swipeSeekText, swipeSeekDurationText, swipeVolumeText, swipeBrightnessText;
    public View quickSeekView, quickSeekLeft, quickSeekRight;
    public TextView quickSeekLeftText, quickSeekRightText;
    public View controlFrame, middleInfo, lockFrame;
    /** Extra fingers down during the gesture; each one doubles the swipe-seek range. */
    public int pendingSteps;
    /** 1 while a double-tap seek is shown, 2 while a long press plays at double speed. */
    public int tapState;
    public boolean seekPending;
    public long startPositionMs, targetPositionMs;
    public int startVolume;
    public float startBrightness, savedSpeed = 1.0F;

    private VideoPlayerFragment fragment() {
        return callback != null ? (VideoPlayerFragment) callback.target : null;
    }

    /** Starts a drag in direction 1 left, 2 right, 3 up or 4 down. */
    public void startGesture(int direction) {
        VideoPlayerFragment fragment = fragment();
        if (fragment == null || fragment.player == null || playerView == null) {
            return;
        }
        playerView.hideController();
        if (direction <= 2) {
            if (fragment.player.getDuration() <= 0 || fragment.playerViewModel.playerData.isLive) {
                return;
            }
            mode = 1;
            startPositionMs = fragment.player.getCurrentPosition();
            targetPositionMs = startPositionMs;
            swipeSeekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
            swipeSeekDurationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            swipeSeekView.setVisibility(View.VISIBLE);
        } else if (fragment.playerViewModel.enableSwipeControl) {
            if (playerView.downX < playerView.getWidth() / 2.0F) {
                mode = 3;
                startBrightness = window.getAttributes().screenBrightness;
                if (startBrightness < 0) {
                    startBrightness = 0.5F;
                }
                swipeBrightnessView.setVisibility(View.VISIBLE);
            } else {
                mode = 2;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                swipeVolumeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Follows a drag of distance pixels from where the gesture started, in direction 1 to 4. */
    public void moveGesture(float distance, int direction) {
        VideoPlayerFragment fragment = fragment();
        if (fragment == null || fragment.player == null || playerView == null) {
            return;
        }
        switch (mode) {
            case 1: {
                // The view's full width is 90 s, doubled for each extra finger.
                long offsetMs = (long) (distance * 90000L * (1 << Math.min(Math.max(pendingSteps, 0), 4)) / Math.max(playerView.getWidth(), 1));
                if (direction == 1) {
                    offsetMs = -offsetMs;
                }
                long duration = fragment.player.getDuration();
                targetPositionMs = Math.max(0L, Math.min(startPositionMs + offsetMs, duration));
                long shown = targetPositionMs - startPositionMs;
                swipeSeekText.setText((shown < 0 ? "-" : "+") + Util.getStringForTime(textBuilder, formatter, Math.abs(shown)));
                swipeSeekDurationText.setText(Util.getStringForTime(textBuilder, formatter, targetPositionMs)
                        + " / " + Util.getStringForTime(textBuilder, formatter, duration));
                break;
            }
            case 2: {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int steps = (int) (distance * max / Math.max(playerView.getHeight(), 1));
                int volume = Math.max(0, Math.min(max, startVolume + (direction == 3 ? steps : -steps)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                swipeVolumeText.setText(String.valueOf(volume * 100 / Math.max(max, 1)));
                break;
            }
            case 3: {
                float change = distance / Math.max(playerView.getHeight(), 1);
                float brightness = startBrightness + (direction == 3 ? change : -change);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (brightness <= 0.0F) {
                    // Dragging below the bottom hands brightness back to the system.
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    fragment.savedBrightness = -2;
                    swipeBrightnessText.setText(resetText);
                } else {
                    brightness = Math.min(brightness, 1.0F);
                    lp.screenBrightness = brightness;
                    fragment.savedBrightness = Math.round(brightness * 100);
                    swipeBrightnessText.setText(String.valueOf(fragment.savedBrightness));
                }
                window.setAttributes(lp);
                break;
            }
        }
    }

    /** Ends the drag or long press: seeks to the dragged position and hides the gesture views. */
    public void finishGesture() {
        VideoPlayerFragment fragment = fragment();
        if (mode == 1 && fragment != null && fragment.player != null && targetPositionMs != startPositionMs) {
            fragment.player.seekTo(targetPositionMs);
        }
        if (tapState == 2) {
            tapState = 0;
            if (fragment != null && fragment.player != null) {
                fragment.player.setPlaybackSpeed(savedSpeed);
            }
            if (speedupView != null) {
                speedupView.setVisibility(View.GONE);
            }
        }
        mode = 0;
        pendingSteps = 0;
        if (swipeSeekView != null) {
            swipeSeekView.setVisibility(View.GONE);
            swipeVolumeView.setVisibility(View.GONE);
            swipeBrightnessView.setVisibility(View.GONE);
        }
    }

    /** Long press: plays at double speed until the finger is lifted. */
    public void startSpeedup() {
        VideoPlayerFragment fragment = fragment();
        if (fragment == null || fragment.player == null || mode != 0 || tapState != 0) {
            return;
        }
        tapState = 2;
        savedSpeed = fragment.player.getPlaybackParameters().speed;
        fragment.player.setPlaybackSpeed(2.0F);
        speedupView.setVisibility(View.VISIBLE);
    }

    /** Hides the controls so only the quick-seek views show during repeated edge taps. */
    public void prepareDoubleTapSeek() {
        if (tapState == 1) {
            return;
        }
        tapState = 1;
        playerView.hideController();
        playerView.setUseController(false);
        playerView.setControllerAutoShow(false);
        lockFrame.setVisibility(View.GONE);
        controlFrame.setVisibility(View.GONE);
    }

    /**
     * Runs 700 ms after the last edge tap: seeks by the double-tap step times the taps after the
     * first, fades the quick-seek views out and gives the controls back.
     */
    public void refresh() {
        VideoPlayerFragment fragment = fragment();
        if (fragment == null || playerView == null) {
            return;
        }
        int steps = playerView.tapCount - 1;
        Player player = fragment.player;
        if (seekPending && steps > 0 && player != null) {
            long offsetMs = fragment.playerViewModel.doubleTapSeek * 1000L * steps;
            long position = player.getCurrentPosition() + (playerView.leftEdgeActive ? -offsetMs : offsetMs);
            long duration = player.getDuration();
            if (duration > 0) {
                position = Math.min(position, duration);
            }
            player.seekTo(Math.max(position, 0L));
        }
        playerView.tapCount = 0;
        seekPending = false;
        tapState = 0;
        quickSeekView.animate().alpha(0.0F).setDuration(300L).withEndAction(() -> {
            if (quickSeekView != null) {
                quickSeekView.setVisibility(View.GONE);
                quickSeekLeft.setVisibility(View.GONE);
                quickSeekLeftText.setText("");
                quickSeekRight.setVisibility(View.GONE);
                quickSeekRightText.setText("");
            }
        });
        playerView.setUseController(true);
        playerView.setControllerAutoShow(true);
        if (fragment.playerViewModel.playerTouchLock) {
            lockFrame.setVisibility(View.VISIBLE);
        }
        controlFrame.setVisibility(View.VISIBLE);
    }
}
