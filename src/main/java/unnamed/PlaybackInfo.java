/*
 * Immutable snapshot of player state: timeline, current and loading period, positions, playback
 * state, track data, loading info and play flags. Each with method builds a new instance that
 * copies every field except the ones it replaces. The receiver is left unchanged, so callers must
 * keep the returned object. createInitial builds the starting snapshot, and isPlaying combines
 * three fields.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzib;

import java.util.List;

public final class PlaybackInfo {
    /**
     * One shared id built from a fresh Object, used for both the current and the loading period of
     * every initial snapshot.
     */
    public static final PeriodId unsetPeriodId = new PeriodId(new Object(), -1L);
    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final long requestedPositionUs;
    public final long durationUs;
    public final int playbackState;
    public final zzib trackGroups;
    public final boolean isLoading;
    public final TrackSelectionData trackSelectorResult;
    public final LoadInfo loadingInfo;
    public final List staticMetadata;
    public final PeriodId loadingPeriodId;
    public final boolean playWhenReady;
    public final int repeatMode;
    public final int playbackSuppressionReason;
    public final SpeedParameters playbackParameters;
    /**
     * The four position fields are volatile and not final; every other field is final and fixed at
     * construction.
     */
    public volatile long positionUs;
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long currentPositionUs;

    public PlaybackInfo(MediaTimeline timeline, PeriodId periodId, long requestedPositionUs, long durationUs, int playbackState,
                        zzib trackGroups, boolean isLoading, TrackSelectionData trackSelectorResult,
                        LoadInfo loadingInfo, List staticMetadata,
                        PeriodId loadingPeriodId, boolean playWhenReady, int repeatMode, int playbackSuppressionReason,
                        SpeedParameters playbackParameters,
                        long positionUs, long bufferedPositionUs, long totalBufferedDurationUs, long currentPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.trackGroups = trackGroups;
        this.isLoading = isLoading;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingInfo = loadingInfo;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.repeatMode = repeatMode;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;

        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.currentPositionUs = currentPositionUs;
    }

    public static PlaybackInfo createInitial(LoadInfo loadingInfo) {
        // Starts from the empty timeline, empty track selection, empty metadata list and default
        // playback parameters, with null track groups and with playWhenReady and isLoading false.
        // The requested position is -9223372036854775807, one above Long.MIN_VALUE, while duration
        // and the four position fields are 0. Playback state and repeat mode are 1, and the
        // suppression reason is 0.
        EmptyTimeline emptyTimeline = MediaTimeline.EMPTY;
        TrackSelectionData emptyTrackSelectorResult = TrackSelectionData.EMPTY;
        ImmutableList3 s = ImmutableList3.EMPTY;
        SpeedParameters playbackParameters = SpeedParameters.DEFAULT;
        return new PlaybackInfo(emptyTimeline, unsetPeriodId, -9223372036854775807L, 0L, 1, null, false, emptyTrackSelectorResult, loadingInfo, s, unsetPeriodId, false, 1, 0, playbackParameters, 0L, 0L, 0L, 0L);
    }

    /**
     * Changes only the loading period; the current period stays as it was.
     */
    public PlaybackInfo withLoadingPeriodId(PeriodId loadingPeriodId) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState,
                this.trackGroups, this.isLoading, this.trackSelectorResult, this.loadingInfo, this.staticMetadata,
                loadingPeriodId, this.playWhenReady, this.repeatMode, this.playbackSuppressionReason, this.playbackParameters,
                this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.currentPositionUs);
    }

    /**
     * Replaces the period, requested position, buffered position, track selection, loading info
     * and metadata in one step, and reads SystemClock.elapsedRealtime() at call time. Timeline,
     * playback state, play flags and track groups carry over.
     */
    public PlaybackInfo withNewPosition(PeriodId periodId, long positionUs, long requestedPositionUs, long totalBufferedDurationUs, long bufferedPositionUs, TrackSelectionData trackSelectorResult, LoadInfo loadingInfo, List staticMetadata) {
        return new PlaybackInfo(this.timeline, periodId, requestedPositionUs, totalBufferedDurationUs, this.playbackState,
                this.trackGroups, this.isLoading, trackSelectorResult, loadingInfo, staticMetadata,
                this.loadingPeriodId, this.playWhenReady, this.repeatMode, this.playbackSuppressionReason, this.playbackParameters,
                this.positionUs, bufferedPositionUs, positionUs, SystemClock.elapsedRealtime());
    }

    /**
     * Parameter order is repeat mode, suppression reason, then playWhenReady, which differs from
     * the constructor's order; all three are replaced together.
     */
    public PlaybackInfo withPlayWhenReady(int repeatMode, int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState,
                this.trackGroups, this.isLoading, this.trackSelectorResult, this.loadingInfo, this.staticMetadata,
                this.loadingPeriodId, playWhenReady, repeatMode, playbackSuppressionReason, this.playbackParameters,
                this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.currentPositionUs);
    }

    /**
     * Swaps only the track groups; createInitial starts with them null.
     */
    public PlaybackInfo withTrackGroups(zzib trackGroups) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState,
                trackGroups, this.isLoading, this.trackSelectorResult, this.loadingInfo, this.staticMetadata,
                this.loadingPeriodId, this.playWhenReady, this.repeatMode, this.playbackSuppressionReason, this.playbackParameters,
                this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.currentPositionUs);
    }

    /**
     * Only the playback state changes; isPlaying requires it to be 3.
     */
    public PlaybackInfo withPlaybackState(int playbackState) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, playbackState,
                this.trackGroups, this.isLoading, this.trackSelectorResult, this.loadingInfo, this.staticMetadata,
                this.loadingPeriodId, this.playWhenReady, this.repeatMode, this.playbackSuppressionReason, this.playbackParameters,
                this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.currentPositionUs);
    }

    /**
     * Replaces only the timeline; both period ids are kept unchanged.
     */
    public PlaybackInfo withTimeline(MediaTimeline timeline) {
        return new PlaybackInfo(timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState,
                this.trackGroups, this.isLoading, this.trackSelectorResult, this.loadingInfo, this.staticMetadata,
                this.loadingPeriodId, this.playWhenReady, this.repeatMode, this.playbackSuppressionReason, this.playbackParameters,
                this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.currentPositionUs);
    }

    public boolean isPlaying() {
        // All three must hold: state 3, playWhenReady true and suppression reason 0. With state 3,
        // playWhenReady true and suppression 1 the result is false.
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }
}
