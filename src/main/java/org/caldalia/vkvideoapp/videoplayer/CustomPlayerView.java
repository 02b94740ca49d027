/*
 * Extends the media3 PlayerView with touch gestures and TV remote handling. onTouchEvent follows
 * one gesture from ACTION_DOWN to ACTION_UP or ACTION_CANCEL, keeping its state in shared fields.
 * A drag that starts at least 200 ms after the press picks a horizontal or vertical axis and is
 * forwarded to seekOverlay. Taps in the outer edge zones are counted into multi-tap sequences that
 * show quick-seek labels and post a GestureTapRunnable on hideHandler, and taps elsewhere toggle
 * the controller. On TV, dispatchKeyEvent and requestChildFocus share pendingDpadFocus so that the
 * first Left/Right press moves focus to the time bar in key-scrubbing mode.
 */
package org.caldalia.vkvideoapp.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.media3.ui.PlayerView;

import org.caldalia.vkvideoapp.Application;

import unnamed.CastVideoPlayer;
import unnamed.DispatchRunnable3;
import unnamed.ExoIdRes;
import unnamed.GestureTapRunnable;
import unnamed.LongPressRunnable;
import unnamed.PlayerCallback;
import unnamed.SwipeGestureOverlay;
import unnamed.TypedDelegate;
import unnamed.VideoPlayerFragment;

public class CustomPlayerView extends PlayerView {

    /**
     * Holds the GestureTapRunnable posted on each edge tap; an unlocked ACTION_UP clears it before
     * posting a new one, so only the latest tap's runnable stays queued.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries the long-press runnable posted on ACTION_DOWN; the end of every ACTION_UP and
     * ACTION_CANCEL clears it, so it runs only if the finger stays down past the system long-press
     * timeout.
     */
    public final Handler gestureHandler = new Handler(Looper.getMainLooper());
    public final LongPressRunnable longPressGestureRunnable = new LongPressRunnable(9, this);
    public SwipeGestureOverlay seekOverlay;
    /**
     * Set when the first D-pad Left/Right press is swallowed and cleared once focus reaches the
     * play/pause button; while it is set, further Left/Right presses pass through to super.
     */
    public boolean pendingDpadFocus;
    /**
     * When gestureLocked is set, moves after the axis is chosen are consumed without reaching the
     * overlay, and the next ACTION_UP only clears the lock and finishes the overlay;
     * leftEdgeActive records the side of the last tap so a side switch restarts the count.
     */
    public boolean touching, suppressTap, leftEdgeActive, gestureLocked, x2vsEnabled;
    /**
     * tapCount is the number of taps in the current edge sequence; 0 means no sequence is running.
     */
    public int tapCount, controlTimeoutMs;
    public float downX, downY, seekStartX, seekStartY;
    public long lastTapTime, touchDownTime;
    public int gestureAxis; // 0=none, 1=horizontal, 2=vertical

    public PlayerCallback callBack;

    public CustomPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing both handlers keeps delayed tap and long-press runnables from running after the
        // view has left the window.
        hideHandler.removeCallbacksAndMessages(null);
        gestureHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // TV: consume the first D-pad Right/Left press while the controller is hidden
        if (Application.tvMode && !pendingDpadFocus
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                && !isControllerFullyVisible()) {
            // Only the ACTION_DOWN is consumed; the matching key-up still goes to super.
            // requestChildFocus later uses the flag to move focus.
            pendingDpadFocus = true;
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        if (Application.tvMode && pendingDpadFocus) {
            // When focus lands on play/pause while a press is pending, focus goes to the time bar
            // with keyScrubbing on, and returning early keeps super from giving focus to
            // play/pause. With a null callBack the flag is still cleared and super runs as usual.
            if (focused.getId() == ExoIdRes.exo_play_pause) {
                pendingDpadFocus = false;
                if (callBack != null) {
                    PlayerCallback callback = callBack;
                    if (Application.tvMode) {
                        PlayerTimeBar timeBar = ((VideoPlayerFragment) callback.target).timeBar;
                        if (timeBar != null) {
                            timeBar.keyScrubbing = true;
                            timeBar.requestFocus();
                        }
                    }
                    return;
                }
            }
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // TV: a confirm key shows the hidden controller
        if (Application.tvMode && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_BUTTON_A)
                && !isControllerFullyVisible() && getControllerHideOnTouch()) {
            showController();
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so the view keeps receiving the rest of each gesture it
        // starts.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // touchDownTime delays axis detection by 200 ms and limits the middle-tap
                // controller toggle to presses shorter than 1000 ms.
                touchDownTime = SystemClock.elapsedRealtime();
                gestureAxis = 0; // Reset axis for new gesture
                downX = event.getX();
                downY = event.getY();
                suppressTap = false;
                // The long-press runnable is scheduled only when x2vs is enabled through setX2vs.
                if (x2vsEnabled) {
                    gestureHandler.postDelayed(longPressGestureRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger marks the tap as suppressed and raises the overlay's
                // pendingSteps; ACTION_POINTER_UP lowers it whether or not the gesture is locked.
                if (!gestureLocked) {
                    suppressTap = true;
                    if (seekOverlay != null) {
                        seekOverlay.pendingSteps++;
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored with no overlay, during a multi-tap sequence, or within 200 ms
                // of the press.
                if (seekOverlay == null || tapCount > 1 || touchDownTime + 200 > SystemClock.elapsedRealtime())
                    break;
                // The axis is chosen once per gesture and measured from the down point, with
                // horizontal checked first. For example, dx 80 and dy 90 pick horizontal because
                // 80 is over 70. Positive dx passes code 2 and negative passes 1; positive dy
                // passes 4 and negative passes 3.
                if (gestureAxis == 0) {
                    float totalDx = event.getX() - downX;
                    float totalDy = event.getY() - downY;
                    if (Math.abs(totalDx) > 70) {
                        gestureAxis = 1;
                        // Later distances are measured from the point where the axis was chosen,
                        // not from the down point. For example, with the axis chosen at x 175 and
                        // the finger at 250, the overlay gets 75.
                        seekStartX = event.getX();
                        if (totalDx > 0) seekOverlay.startGesture(2);
                        else seekOverlay.startGesture(1);
                    } else if (Math.abs(totalDy) > 70) {
                        gestureAxis = 2;
                        seekStartY = event.getY();
                        if (totalDy > 0) seekOverlay.startGesture(4);
                        else seekOverlay.startGesture(3);
                    }
                }
                if (gestureAxis > 0) {
                    if (gestureLocked) return true;
                    suppressTap = true;
                }
                // moveGesture gets the absolute distance and a direction code, so the code flips
                // if the finger crosses back over the start point.
                if (gestureAxis == 1) {
                    float deltaX = event.getX() - seekStartX;
                    if (deltaX > 0) {
                        seekOverlay.moveGesture(deltaX, 2);
                    } else {
                        seekOverlay.moveGesture(-deltaX, 1);
                    }
                    return true;
                } else if (gestureAxis == 2) {
                    float deltaY = event.getY() - seekStartY;
                    if (deltaY > 0) {
                        seekOverlay.moveGesture(deltaY, 4);
                    } else {
                        seekOverlay.moveGesture(-deltaY, 3);
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (seekOverlay != null) {
                    seekOverlay.pendingSteps--;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                suppressTap = true;
                // A locked gesture skips all tap handling below and only clears the lock.
                if (!gestureLocked) {
                    hideHandler.removeCallbacksAndMessages(null);
                    if (seekOverlay != null) {
                        // Each edge zone is the outer two fifths of the screen width. Example:
                        // width 1080 gives 432, so left is downX < 432, right is downX > 648, and
                        // 432–648 is neither.
                        int screenWidth = Application.screenWidth;
                        int leftThreshold = (screenWidth / 5) * 2;
                        boolean onLeftEdge = downX < leftThreshold;
                        boolean onRightEdge = downX > (screenWidth - leftThreshold);
                        // A tap on one side after the other side restarts the count. Middle taps
                        // also update leftEdgeActive, but they reset the count anyway.
                        if ((onLeftEdge && !leftEdgeActive) || (onRightEdge && leftEdgeActive))
                            tapCount = 0;
                        leftEdgeActive = onLeftEdge;
                        if (onLeftEdge || onRightEdge) {
                            boolean castPlayer = getPlayer() instanceof CastVideoPlayer;
                            // In media3 a show timeout of 0 keeps the controller from auto-hiding;
                            // cast players keep their timeout.
                            if (!castPlayer) {
                                setControllerShowTimeoutMs(0);
                            }
                            final long now = SystemClock.elapsedRealtime();
                            // A tap within 500 ms of the last one extends a running sequence;
                            // otherwise the count becomes 1, unless it is already 2 or more, in
                            // which case it stays. For example, taps at 0, 300 and 700 ms give 1,
                            // 2, 3, and a tap 600 ms later keeps 3.
                            tapCount = tapCount > 0 && now - lastTapTime < 500 ? tapCount + 1 : (tapCount < 2 ? 1 : tapCount);
                            lastTapTime = now;
                            if (tapCount > 1) {
                                // Repeated taps on an edge: show the seek amount on that side
                                SwipeGestureOverlay overlay = seekOverlay;
                                // The second tap is one step, so the label shows doubleTapSeek
                                // times steps. For example, with doubleTapSeek 10 the third tap
                                // shows 20 followed by secondsText.
                                int steps = tapCount - 1;
                                TypedDelegate delegate = overlay.callback;
                                // Labels appear only with a ready delegate, and for a live stream
                                // only when liveDuration is positive. A live stream on a cast
                                // player is excluded, and so is a right-edge tap on a live stream
                                // unless the time bar is back from its end (positionValue below
                                // 10000).
                                if (delegate != null && delegate.isReady()
                                        && (!overlay.callback.isLiveStream() || overlay.timeBar.liveDuration > 0L)) {
                                    TypedDelegate currentDelegate = overlay.callback;
                                    if ((!(((VideoPlayerFragment) currentDelegate.target).player instanceof CastVideoPlayer)
                                            || !currentDelegate.isLiveStream())
                                            && (!overlay.callback.isLiveStream() || !onRightEdge
                                            || overlay.timeBar.positionValue < 10000L)) {
                                        overlay.prepareDoubleTapSeek();
                                        String seekText = ((VideoPlayerFragment) overlay.callback.target).playerViewModel.doubleTapSeek * steps
                                                + " " + overlay.secondsText;
                                        // The fade-in runs only on the first step; later taps
                                        // update the text of the view that is already visible.
                                        if (steps == 1) {
                                            overlay.seekPending = true;
                                            overlay.quickSeekView.animate().cancel();
                                            overlay.quickSeekView.setAlpha(0.0F);
                                            overlay.quickSeekView.setVisibility(View.VISIBLE);
                                            overlay.quickSeekView.animate().alpha(1.0F).setDuration(300L).setListener(null);
                                        }
                                        // Clearing and reposting restarts the 700 ms delay of
                                        // DispatchRunnable3 on every counted tap.
                                        overlay.handler.removeCallbacksAndMessages(null);
                                        overlay.handler.postDelayed(new DispatchRunnable3(5, overlay), 700L);
                                        // Only the tapped side's label is shown, and the other
                                        // side's text is emptied.
                                        if (onLeftEdge) {
                                            overlay.quickSeekRight.setVisibility(View.GONE);
                                            overlay.quickSeekRightText.setText("");
                                            overlay.quickSeekLeftText.setText(seekText);
                                            overlay.quickSeekLeft.setVisibility(View.VISIBLE);
                                        } else {
                                            overlay.quickSeekLeft.setVisibility(View.GONE);
                                            overlay.quickSeekLeftText.setText("");
                                            overlay.quickSeekRightText.setText(seekText);
                                            overlay.quickSeekRight.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            // The runnable gets whether the player is a cast player, whether a
                            // drag axis was chosen, and which edge was tapped; the first tap waits
                            // 300 ms and later taps wait 600 ms.
                            hideHandler.postDelayed(new GestureTapRunnable(this, castPlayer, gestureAxis > 0,
                                            onLeftEdge, onRightEdge),
                                    tapCount == 1 ? 300 : 600);
                        } else {
                            // A middle tap ends any sequence and toggles the controller only if it
                            // was not a drag and lasted under 1000 ms.
                            tapCount = 0;
                            lastTapTime = 0;
                            if (gestureAxis == 0 && SystemClock.elapsedRealtime() - touchDownTime < 1000 && getControllerHideOnTouch()) {
                                if (isControllerFullyVisible()) {
                                    hideController();
                                } else showController();
                            }
                        }
                        seekOverlay.finishGesture();
                    } else {
                        // Without an overlay there are no edge zones, so the middle-tap rule
                        // applies to the whole view.
                        tapCount = 0;
                        lastTapTime = 0;
                        if (gestureAxis == 0 && SystemClock.elapsedRealtime() - touchDownTime < 1000 && getControllerHideOnTouch()) {
                            if (isControllerFullyVisible()) {
                                hideController();
                            } else showController();
                        }
                    }
                } else {
                    gestureLocked = false;
                    if (seekOverlay != null) {
                        seekOverlay.finishGesture();
                    }
                }
                // Per-gesture state is cleared so the next ACTION_DOWN starts fresh; tapCount and
                // lastTapTime survive to link taps across gestures.
                gestureHandler.removeCallbacksAndMessages(null);
                seekStartX = seekStartY = 0;
                touchDownTime = 0;
                gestureAxis = 0;
                return true;

            // Cancel drops the tap sequence and both pending callbacks, and finishes the overlay.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                suppressTap = true;
                tapCount = 0;
                lastTapTime = 0;
                if (seekOverlay != null) seekOverlay.finishGesture();
                seekStartX = seekStartY = 0;
                touchDownTime = 0;
                gestureAxis = 0;
                hideHandler.removeCallbacksAndMessages(null);
                gestureHandler.removeCallbacksAndMessages(null);
                return true;
        }
        return true;
    }

    /**
     * Views are reset only while the delegate exists and its fragment is added; otherwise the
     * overlay is only dropped. Exceptions from the view updates are swallowed, and seekOverlay is
     * set to null in every case.
     */
    public final void releaseOverlay() {
        if (seekOverlay != null) {
            TypedDelegate delegate = seekOverlay.callback;
            if (delegate != null && ((VideoPlayerFragment) delegate.target).isAdded()) {
                if (seekOverlay.handler != null)
                    seekOverlay.handler.removeCallbacksAndMessages(null);
                seekOverlay.tapState = 0;
                seekOverlay.pendingSteps = 0;
                seekOverlay.seekPending = false;
                try {
                    // Restores the controller and auto-show, and shows lockFrame only while
                    // playerTouchLock is set.
                    seekOverlay.playerView.setUseController(true);
                    seekOverlay.playerView.setControllerAutoShow(true);
                    if (((VideoPlayerFragment) seekOverlay.callback.target).playerViewModel.playerTouchLock) {
                        seekOverlay.lockFrame.setVisibility(View.VISIBLE);
                    }
                    seekOverlay.controlFrame.setVisibility(View.VISIBLE);
                    seekOverlay.timeBar.setVisibility(View.VISIBLE);
                    seekOverlay.middleInfo.setVisibility(View.GONE);
                    seekOverlay.quickSeekLeft.setVisibility(View.GONE);
                    seekOverlay.quickSeekLeftText.setText("");
                    seekOverlay.quickSeekRight.setVisibility(View.GONE);
                    seekOverlay.quickSeekRightText.setText("");
                    seekOverlay.swipeSeekText.setText("");
                    seekOverlay.swipeSeekDurationText.setText("");
                    seekOverlay.swipeVolumeView.setVisibility(View.GONE);
                    seekOverlay.swipeVolumeText.setText("");
                    seekOverlay.swipeBrightnessView.setVisibility(View.GONE);
                    seekOverlay.swipeBrightnessText.setText("");
                    seekOverlay.speedupView.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
            seekOverlay = null;
        }
    }

    public void setCallBack(PlayerCallback callBack) {
        this.callBack = callBack;
    }

    public void setControlTimeoutMs(int controlTimeoutMs) {
        this.controlTimeoutMs = controlTimeoutMs;
    }

    /**
     * The flag gates the long-press runnable posted on ACTION_DOWN.
     */
    public void setX2vs(boolean enabled) {
        x2vsEnabled = enabled;
    }
}
