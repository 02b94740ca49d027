/*
 * A media3 DefaultTimeBar with two modes. Normal mode shows the media duration and listens through
 * normalListener. Seek-bar mode fixes the bar to a 0–10000 scale where positionValue sets the
 * drawn position, and ScrubController listens. liveDuration grows with wall-clock time up to a
 * 2-hour cap through setLiveDuration and accumulateLiveTime. updatePosition maps an offset back
 * from the end onto that scale and asks the host fragment to seek.
 */
package org.caldalia.vkvideoapp.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.util.Util;
import androidx.media3.ui.DefaultTimeBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.vk.sdk.api.model.VKApiVideo;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import org.caldalia.vkvideoapp.custom.CustomImageView;

import unnamed.CastVideoPlayer;
import unnamed.NormalTimeBarListener;
import unnamed.ScrubController;
import unnamed.TimeBarKeyListener;
import unnamed.VideoPlayerFragment;

public class PlayerTimeBar extends DefaultTimeBar {

    public static final int ZERO_VALUE = 0;
    public final StringBuilder timeBuilder = new StringBuilder();
    /**
     * The formatter writes into timeBuilder, so updateTimeText reuses one buffer for every update.
     */
    public final Formatter timeFormatter = new Formatter(timeBuilder, Locale.US);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final NormalTimeBarListener normalListener = new NormalTimeBarListener(this);
    public final ScrubController seekBarListener = new ScrubController(this);
    public CustomPlayerView playerView;
    public VKApiVideo.PreviewModel previewModel;
    public View previewFrame, previewLayout;
    public CustomImageView previewImage;
    public TextView previewTime, positionText;
    public VideoPlayerFragment playerHost;
    /**
     * enableOnce turns the next setEnabled call into true once; wantEnabled keeps the requested
     * state, and forceDisabled overrides it.
     */
    public boolean enableOnce, wantEnabled, forceDisabled, previewInvalidated, seekBarMode, keyScrubbing, timeBarActive;
    public long keyIncrement = 10000L;
    public long scrubIncrement = 60000L;
    public int controlsTimeoutMs;
    /**
     * positionValue is on the 0–10000 scale, where 10000 is the end of the bar; mediaDuration
     * keeps the real duration even in seek-bar mode.
     */
    public long mediaDuration, positionValue = 10000L;
    public int scrubState;
    public long playStartTime;
    public long elapsedMs;
    /**
     * Capped at 7200000 ms (2 h) and set to -1 when setLiveDuration gets a non-positive value.
     */
    public long liveDuration;
    public long liveLastUpdate;

    public PlayerTimeBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, attributeSet);
        // Because of the override, passing null still installs TimeBarKeyListener.
        setOnKeyListener(null);
    }

    public final void hidePreview() {
        // Acts only when preview data and its layout exist; non-cast players get controlsTimeoutMs
        // back as the controller timeout, and the Glide load and bitmap are cleared.
        if (previewModel != null && previewLayout != null) {
            previewLayout.setVisibility(View.GONE);
            if (playerHost != null) {
                playerHost.setInfoVisibility(false);
                if (!(playerHost.player instanceof CastVideoPlayer) && playerView != null)
                    playerView.setControllerShowTimeoutMs(controlsTimeoutMs);
            }
            if (previewImage != null) {
                RequestManager requestManager = Glide.with(previewImage);
                requestManager.clear(previewImage);
                previewImage.setImageBitmap(null);
            }
        }
    }

    public void setSeekBarMode(boolean mode) {
        seekBarMode = mode;
        // Both listeners are removed first, so exactly one of them is attached after either
        // branch.
        removeListeners();
        if (mode) {
            setForceDisabled(true);
            resetTimeBar();
            addListener(seekBarListener);
        } else {
            setForceDisabled(false);
            setScrubberColor(-1);
            setPlayedColor(-1);
            setBufferedColor(-855638017);
            addListener(normalListener);
        }
    }

    @Override
    public void setDuration(long duration) {
        mediaDuration = duration;
        // In seek-bar mode the bar always spans 10000, so positions read as ten-thousandths of the
        // bar.
        super.setDuration(seekBarMode ? 10000L : duration);
    }

    public void setDefaultIncrement(long increment) {
        // Zero or negative values are ignored. For example, 900000 gives scrubIncrement 36000 and
        // keyIncrement 3000, which is 30 in seek-bar mode.
        if (increment <= 0L) return;
        scrubIncrement = increment / 25L;
        if (increment < 60000) {
            keyIncrement = 1000L;
        } else if (increment < 600000) {
            keyIncrement = 2000L;
        } else if (increment < 1200000) {
            keyIncrement = 3000L;
        } else if (increment < 3600000) {
            keyIncrement = 5000L;
        } else {
            keyIncrement = 10000L;
        }
        if (seekBarMode) keyIncrement = keyIncrement / 100L;

        setKeyTimeIncrement(keyIncrement);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // enableOnce is consumed here, so only one call is forced to true.
        if (enableOnce) {
            enableOnce = false;
            enabled = true;
        }
        wantEnabled = enabled;
        // The bar is enabled only when it is requested and not forced off.
        super.setEnabled(wantEnabled && !forceDisabled);
    }

    public void setForceDisabled(boolean disabled) {
        forceDisabled = disabled;
        // Reapplying wantEnabled recomputes the enabled state under the new force flag.
        setEnabled(wantEnabled);
    }

    public final void removeListeners() {
        removeListener(normalListener);
        removeListener(seekBarListener);
        // Removing listeners also hides any timeline preview.
        hidePreview();
    }

    @Override
    public void setPosition(long value) {
        // In seek-bar mode outside positions are ignored and positionValue is drawn instead.
        super.setPosition(seekBarMode ? positionValue : value);
    }

    public final void resetTimeBar() {
        positionValue = 10000L;
        playStartTime = 0L;
        // This also stores 10000 as mediaDuration, and in seek-bar mode setPosition draws the
        // positionValue just reset.
        setDuration(10000L);
        setPosition(10000L);
        setScrubberColor(-65536);
        setPlayedColor(-65536);
        setBufferedColor(872415231);
        if (positionText != null)
            positionText.setText("-00:00");
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        // The given listener is ignored; the time bar always uses its own key handling
        super.setOnKeyListener(new TimeBarKeyListener(this));
    }

    public final void updatePosition(long time) {
        // The offset is capped at 2 h. For example, liveDuration 3600000 and time 900000 give
        // 10000 - 2500 = 7500. A time of 0, a time above liveDuration, or liveDuration -1 keeps
        // 10000.
        if (time > 7200000L) time = 7200000L;
        updateTimeText(time);
        long divisor = 10000L;
        if (time > 0L && liveDuration >= time)
            divisor = 10000L - (time * 10000L / liveDuration);
        super.setPosition(divisor);
        // Back from the end the bar takes the normal-mode colors; at the end it takes the reset
        // colors.
        if (divisor < 10000L) {
            setScrubberColor(-1);
            setPlayedColor(-1);
        } else {
            setScrubberColor(-65536);
            setPlayedColor(-65536);
        }
        if (playerHost != null) playerHost.seekStreamTo(time);
        // positionValue and elapsedMs are stored only after the host has been asked to seek.
        this.positionValue = divisor;
        this.elapsedMs = time;
    }

    public final void updateTimeText(long time) {
        StringBuilder sb = timeBuilder;
        sb.setLength(0);
        // The result is prefixed with a minus sign, so 90000 ms shows as -01:30.
        Util.getStringForTime(sb
                , timeFormatter, time);
        sb.insert(0, "-");
        if (positionText != null)
            positionText.setText(sb.toString());
    }

    public void setTimelinePreviewData(VKApiVideo.PreviewModel model) {
        previewModel = model;
        previewInvalidated = false;
    }

    public static DefaultTimeBar timeBarOf(PlayerTimeBar bar) {
        // Returns this same object typed as DefaultTimeBar.
        return bar.getDefaultTimeBar();
    }

    private DefaultTimeBar getDefaultTimeBar() {
        return this;
    }

    public final long getElapsedTime() {
        // liveDuration is brought up to date first, so a result over 2 h returns the current
        // value.
        accumulateLiveTime();
        long elapsed = 0L;
        // The stored offset counts only when the bar is back from its end. For example, elapsedMs
        // 60000 with playStartTime 5 s ago gives 65000.
        if (positionValue < 10000L) {
            elapsed = this.elapsedMs;
        }
        if (playStartTime > 0L)
            elapsed = elapsed + (System.currentTimeMillis() - playStartTime);
        if (elapsed > 7200000L) return liveDuration;
        return elapsed;
    }

    public void setLiveDuration(long duration) {
        // A positive duration timestamps the update and lifts the forced disable; any other value
        // marks the duration unknown and forces the bar off.
        if (duration > 0L) {
            liveDuration = Math.min(duration, 7200000L);
            liveLastUpdate = System.currentTimeMillis();
            setForceDisabled(false);
        } else {
            liveDuration = -1L;
            liveLastUpdate = -1L;
            setForceDisabled(true);
        }
    }

    public final void accumulateLiveTime() {
        // Runs only below the cap and after a positive timestamp. For example, liveDuration 600000
        // plus 2000 ms passed gives 602000.
        if (liveDuration < 7200000L && liveLastUpdate > 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            long passed = currentTimeMillis - liveLastUpdate;
            liveLastUpdate = currentTimeMillis;
            liveDuration = Math.min(liveDuration + passed, 7200000L);
        }
    }
}
