/*
 * Handles the three scrub events of a TimeBar by reading and changing views held on the
 * PlayerTimeBar it was built with. Start and move both end by formatting the position into the
 * preview label, and stop hands the preview cleanup to the time bar.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.util.Util;
import androidx.media3.ui.TimeBar;

import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;

/**
 * Scrub listener of PlayerTimeBar outside seek-bar mode: while the user scrubs, the controller stays
 * shown and the timeline preview shows the scrubbed time; the preview goes away when scrubbing stops.
 */
public final class NormalTimeBarListener implements PlaybackCallback {
    public final PlayerTimeBar timeBar;

    public NormalTimeBarListener(PlayerTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    @Override
    public void onScrubStart(TimeBar bar, long position) {
        if (timeBar.playerView != null) {
            // A timeout of 0 stops the controller from hiding on its own while the finger is down.
            timeBar.playerView.setControllerShowTimeoutMs(0);
        }
        // The preview box appears only when a preview model exists; without one, only the
        // controller timeout changes.
        if (timeBar.previewModel != null && timeBar.previewLayout != null) {
            timeBar.previewLayout.setVisibility(View.VISIBLE);
            if (timeBar.playerHost != null) {
                timeBar.playerHost.setInfoVisibility(true);
            }
        }
        // Calling onScrubMove here fills the time label at the starting position instead of
        // waiting for the first move.
        onScrubMove(bar, position);
    }

    @Override
    public void onScrubMove(TimeBar bar, long position) {
        if (timeBar.previewModel != null && timeBar.previewTime != null) {
            timeBar.previewTime.setText(Util.getStringForTime(timeBar.timeBuilder, timeBar.timeFormatter, position));
        }
    }

    @Override
    public void onScrubStop(TimeBar bar, long position, boolean canceled) {
        timeBar.hidePreview();
        // The auto-hide timeout is restored here only when there is no preview model; with one,
        // this method leaves it at 0.
        if (timeBar.previewModel == null && timeBar.playerView != null) {
            timeBar.playerView.setControllerShowTimeoutMs(timeBar.controlsTimeoutMs);
        }
    }
}
