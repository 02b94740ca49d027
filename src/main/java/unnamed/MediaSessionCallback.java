/*
 * Base media-session callback that turns play/pause and headset-hook presses into single- or
 * double-tap actions below API 27. The constructor picks an au3 framework callback by variant;
 * attachToSession or attachToSessionCompat must then store a session and an eh handler under lock,
 * since onMediaButtonEvent does nothing without both. A second tap within the double-tap timeout
 * skips to the next item, while a lone tap or any other key ends as play or pause. Every playback
 * hook is an empty default for subclasses to override.
 */
package unnamed;

import android.content.Intent;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.media3.session.legacy.PlaybackStateCompat;
import androidx.media3.session.legacy.RatingCompat;

import java.lang.ref.WeakReference;

public abstract class MediaSessionCallback {

    /**
     * Set when a first tap queues message 1, and cleared wherever message 1 is removed: on a
     * second tap or in handleKeyUp.
     */
    public boolean doubleTapPending;

    /**
     * Replaced on each attach; null after attachToSessionCompat gets a null session or handler,
     * which makes button handling return false.
     */
    public Handler handler;

    // 0 drives a cu3 session, 1 a du3 session
    public final int variant;

    /**
     * Guards controllerRef and handler; readers copy both inside it and then work outside it.
     */
    public final Object lock;

    public final MediaSession.Callback callback;

    /**
     * Weak, so this callback does not keep the session alive; once it is collected, get returns
     * null and button events go unhandled.
     */
    public WeakReference controllerRef;

    /**
     * Variant 1 builds au3 with 1; every other value builds au3 with 0, and both start with an
     * empty reference.
     */
    public MediaSessionCallback(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                lock = new Object();
                callback = new au3(1, this);
                controllerRef = new WeakReference<>(null);
                return;
            default:
                lock = new Object();
                callback = new au3(0, this);
                controllerRef = new WeakReference<>(null);
                return;
        }
    }

    /**
     * The handler argument must not be null, since its looper is read; unlike the compat form, a
     * new eh is made even for a null session.
     */
    public void attachToSession(cu3 session, Handler handler) {
        synchronized (lock) {
            this.controllerRef = new WeakReference<>(session);
            Handler current = (eh) this.handler;
            if (current != null) {
                // Drops everything still queued on the old handler, such as a pending message 1,
                // so a tap timer from the previous session never fires there.
                current.removeCallbacksAndMessages(null);
            }
            this.handler = new eh(this, handler.getLooper(), 8);
        }
    }

    public void attachToSessionCompat(du3 session, Handler handler) {
        synchronized (lock) {
            this.controllerRef = new WeakReference<>(session);
            Handler current = (eh) this.handler;
            if (current != null) {
                current.removeCallbacksAndMessages(null);
            }
            // A null session or handler leaves no handler, so button events return false until a
            // later attach supplies both.
            this.handler =
                    (session == null || handler == null)
                            ? null
                            : new eh(this, handler.getLooper(), 9);
        }
    }

    public void onCommand(String command, Bundle args, ResultReceiver cb) {}

    /**
     * Variant 0 uses the cu3 path below; any other variant runs the same tap logic inline on a du3
     * controller, returning true only for play/pause and headset-hook presses.
     */
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        switch (variant) {
            case 0:
                return onMediaButtonEventOnService22Plus(mediaButtonEvent);
            default:
                {
                    boolean handled = false;
                    // From API 27 on, handled stays false and no tap logic runs.
                    if (Build.VERSION.SDK_INT < 27) {
                        du3 controller;
                        Handler handlerLocal;
                        synchronized (lock) {
                            controller = (du3) controllerRef.get();
                            handlerLocal = (eh) handler;
                        }
                        if (controller != null && handlerLocal != null) {
                            // Only ACTION_DOWN events count; a missing key event or an up event
                            // leaves handled false.
                            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                jv3 cc = controller.c();
                                int keyCode = keyEvent.getKeyCode();
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_HEADSETHOOK:
                                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                        {
                                            if (keyEvent.getRepeatCount() > 0) {
                                                // Consider long-press as a single tap.
                                                handleKeyUpCompat(controller, handlerLocal);
                                            } else if (doubleTapPending) {
                                                // Second tap inside the timeout: message 1 is
                                                // cancelled before delivery, then skip-to-next runs
                                                // only if the state's actions allow it; a null state
                                                // gives 0 and no skip.
                                                handlerLocal.removeMessages(1);
                                                doubleTapPending = false;
                                                android.support.v4.media.session.PlaybackStateCompat state = controller.d();
                                                long validActions = state == null ? 0 : state.getActions();
                                                if ((validActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
                                                    onSkipToNext();
                                                }
                                            } else {
                                                doubleTapPending = true;
                                                // cc from controller.c() travels as the message
                                                // object and reaches the eh handler if the
                                                // double-tap timeout passes with no second tap.
                                                Message msg = handlerLocal.obtainMessage(1, cc);
                                                handlerLocal.sendMessageDelayed(
                                                        msg, ViewConfiguration.getDoubleTapTimeout());
                                            }
                                            handled = true;
                                            break;
                                        }
                                    default:
                                        {
                                            // Any other key first settles a pending tap as play or
                                            // pause, and handled stays false.
                                            handleKeyUpCompat(controller, handlerLocal);
                                            break;
                                        }
                                }
                            }
                        }
                    }
                    return handled;
                }
        }
    }

    /**
     * This and the hooks below are empty defaults; onPlay, onPause and onSkipToNext are also
     * called by the tap logic, so overriding them changes button behavior too.
     */
    public void onPrepare() {}

    public void onPrepareFromMediaId(String mediaId, Bundle extras) {}

    public void onPrepareFromUri(Uri uri, Bundle extras) {}

    public void onPlay() {}

    public void onPlayFromMediaId(String mediaId, Bundle extras) {}

    public void onPause() {}

    public void onStop() {}

    public void onSkipToNext() {}

    public void onSkipToPrevious() {}

    public void onFastForward() {}

    public void onSetRating(RatingCompat ratingCompat) {}

    public void onSetRatingWithExtras(RatingCompat rating) {}

    public void onPrepareFromSearch(String query, Bundle extras) {}

    public void onPlayFromSearch(String query, Bundle extras) {}

    public void onPlayFromUri(Uri uri, Bundle extras) {}

    public void onSkipToQueueItem(long id) {}

    public void onSeekTo(long position) {}

    public void onAddQueueItem(MediaDescriptionCompat description) {}

    public void onAddQueueItemAt(MediaDescriptionCompat description, int index) {}

    public void onRemoveQueueItem(MediaDescriptionCompat description) {}

    public void onRewind() {}

    public void onSetRepeatMode(int repeatMode) {}

    public void onSetShuffleMode(int shuffleMode) {}

    public void onSetPlaybackSpeed(float speed) {}

    public void onCustomCommand(String command) {}

    public void onCustomAction(String action, Bundle extras) {}

    /**
     * Same tap rules as the compat branch, but state comes from session.g, and a non-tap key
     * returns false after flushing the pending tap.
     */
    private boolean onMediaButtonEventOnService22Plus(Intent mediaButtonEvent) {
        if (Build.VERSION.SDK_INT >= 27) {
            return false;
        }
        cu3 session;
        Handler handlerLocal;
        synchronized (lock) {
            session = (cu3) controllerRef.get();
            handlerLocal = (eh) handler;
        }
        if (session == null || handlerLocal == null) {
            return false;
        }

        KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        iv3 cc = session.c();
        int keyCode = keyEvent.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                {
                    if (keyEvent.getRepeatCount() > 0) {
                        // Consider long-press as a single tap.
                        handleKeyUp(session, handlerLocal);
                    } else if (doubleTapPending) {
                        handlerLocal.removeMessages(1);
                        doubleTapPending = false;
                        // With actions containing ACTION_SKIP_TO_NEXT (32), a second tap calls
                        // onSkipToNext; with actions 0 or a null state nothing happens.
                        PlaybackStateCompat state = session.g;
                        long validActions = state == null ? 0 : state.getActions();
                        if ((validActions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
                            onSkipToNext();
                        }
                    } else {
                        doubleTapPending = true;
                        Message msg = handlerLocal.obtainMessage(1, cc);
                        handlerLocal.sendMessageDelayed(
                                msg, ViewConfiguration.getDoubleTapTimeout());
                    }
                    // Tap keys return true whether the press started, finished or was a long
                    // press.
                    return true;
                }
            default:
                {
                    handleKeyUp(session, handlerLocal);
                    break;
                }
        }
        return false;
    }

    /**
     * Does nothing unless a tap is pending; then it clears the flag, cancels message 1 and toggles
     * play or pause from the session state.
     */
    public void handleKeyUp(cu3 session, Handler handler) {
        if (doubleTapPending) {
            doubleTapPending = false;
            handler.removeMessages(1);

            PlaybackStateCompat state = session.g;
            long validActions = state == null ? 0 : state.getActions();
            // A null state gives actions 0 and isPlaying false, so neither branch runs and the tap
            // is dropped.
            boolean isPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            // Example: state PLAYING (3) with actions 512, the combined play/pause bit, makes
            // isPlaying, canPlay and canPause all true, so onPause runs; the same actions while
            // paused run onPlay.
            boolean canPlay = (validActions & (PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY)) != 0;
            boolean canPause = (validActions & (PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE)) != 0;
            if (isPlaying && canPause) {
                onPause();
            } else if (!isPlaying && canPlay) {
                onPlay();
            }
        }
    }

    /**
     * Same toggle as handleKeyUp, but the state is read through controller.d() as a
     * support-library PlaybackStateCompat that may be null.
     */
    public void handleKeyUpCompat(du3 controller, Handler handler) {
        if (doubleTapPending) {
            doubleTapPending = false;
            handler.removeMessages(1);

            long validActions = 0L;
            boolean isPlaying = false;
            android.support.v4.media.session.PlaybackStateCompat playbackStateCompat = controller.d();
            if (playbackStateCompat != null) {
                validActions = playbackStateCompat.getActions();
                isPlaying = playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING;
            }
            boolean canPlay = (validActions & (PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY)) != 0;
            boolean canPause = (validActions & (PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE)) != 0;
            if (isPlaying && canPause) {
                onPause();
            } else if (!isPlaying && canPlay) {
                onPlay();
            }
        }
    }
}
