package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Listens to a live stream's media source: each loaded manifest gives the time bar the length of the
 * stream's seekable window (liveDuration); a failed manifest load marks it unknown.
 */
public final class LiveSourceListener implements MediaSourceEventListener {
    public final VideoPlayerFragment fragment;

    public LiveSourceListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST && fragment.timeBar != null && fragment.player != null) {
            long duration = fragment.player.getDuration();
            if (duration != C.TIME_UNSET && duration > 0) {
                fragment.timeBar.setLiveDuration(duration);
            }
        }
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, java.io.IOException error, boolean wasCanceled) {
        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST && fragment.timeBar != null && fragment.timeBar.liveDuration <= 0) {
            fragment.timeBar.setLiveDuration(-1L);
        }
    }
}
