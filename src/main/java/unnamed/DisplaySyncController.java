/*
 * Decides, frame by frame, what a video renderer should do with a frame, and computes a release
 * time in nanoseconds snapped to the display's vsync grid. decideSyncAction feeds each new frame
 * time into the frame-rate estimator owned by the shared FrameReleaseHelper, works out how early
 * the frame is, and returns an action code from 0 to 5. The code depends on playbackState, the
 * override deadline and how late the frame is, and a very late frame can make it skip input
 * through the VideoRenderer. start and stop set the started flag on both this object and the
 * helper, and register or unregister the display listener. start and setPlaybackSpeed also reset
 * the helper's frame counters, so release-time prediction starts again from a new anchor.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class DisplaySyncController {
    /**
     * Renderer whose sample stream, codec and counters are changed when a frame is found more than
     * 500000 late.
     */
    public final VideoRenderer player;
    /**
     * Holds the frame-rate estimator, the vsync sampler and the prediction anchor that
     * decideSyncAction reads and updates across calls.
     */
    public final FrameReleaseHelper syncHelper;
    public TimeSource clock;
    /**
     * Takes values 0 to 3 in decideSyncAction; any other value reaching the state gate throws
     * IllegalStateException, and limitState can only lower it.
     */
    public int playbackState;
    public boolean started;
    /**
     * Set in start() from MediaUtil.msToUs(SystemClock.elapsedRealtime()); state 3 subtracts it
     * from a fresh reading of the same kind and compares the result with 100000.
     */
    public long startRealtimeMs;
    /**
     * Latched to the first renderStartTime seen; while renderStartTime still equals it,
     * decideSyncAction returns 5 before computing any release time.
     */
    public long baseTimestamp;
    /**
     * Last positionUs fed to the estimator, so repeated calls for the same frame do not count it
     * twice.
     */
    public long lastRequestedTime;
    public boolean overrideActive;
    /**
     * Compared with SystemClock.elapsedRealtime() in consumeOverride. While it is set and
     * overrideActive is false, the state gate is bypassed, and late frames give code 3 instead of
     * 2 and are counted as skipped rather than dropped.
     */
    public long pendingDeadline;
    /**
     * Divisor applied to the frame's distance from renderStartTime; it starts at 1.0 and
     * setPlaybackSpeed keeps it positive.
     */
    public float playbackSpeed;

    public DisplaySyncController(Context context, VideoRenderer player) {
        this.player = player;
        this.syncHelper = new FrameReleaseHelper(context, 1);
        this.playbackState = 0;
        this.baseTimestamp = -9223372036854775807L;
        this.lastRequestedTime = -9223372036854775807L;
        this.pendingDeadline = -9223372036854775807L;
        this.playbackSpeed = 1.0f;
        this.clock = TimeSource.DEFAULT;
    }

    public final int decideSyncAction(long positionUs, long renderStartTime,
                                      long elapsedRealtimeUtcMs, long audioEndTime, boolean updatePlayingPeriods, ReleaseTiming output) {
        // Both outputs start as the unset sentinel, so on the state-gate returns and the first
        // return of 5 releaseTimeNs stays unset while earlyUs has already been filled in.
        output.earlyUs = -9223372036854775807L;
        output.releaseTimeNs = -9223372036854775807L;

        if (this.baseTimestamp == -9223372036854775807L) {
            this.baseTimestamp = renderStartTime;
        }

        if (this.lastRequestedTime != positionUs) {
            FrameReleaseHelper sh = this.syncHelper;
            // The previous frame's adjusted index and release time become the pending anchor that
            // the prediction step below extrapolates from.
            long j = sh.lastAdjustedFrameIndex;
            if (j != -1L) {
                sh.pendingAdjustedFrameIndex = j;
                sh.pendingAdjustedReleaseTimeNs = sh.lastAdjustedReleaseTimeNs;
            }
            // frameIndex counts frames since the anchor; the prediction multiplies the gap
            // frameIndex minus pendingAdjustedFrameIndex by the average frame duration.
            sh.frameIndex++;

            // Feed the frame time into the frame rate estimator
            FrameRateEstimator vsync = (FrameRateEstimator) sh.frameRateEstimator;
            // Converts microseconds to nanoseconds for the estimator, e.g. 33366 becomes 33366000.
            long correctedTime = positionUs * 1000L;
            ((FrameMatcher) vsync.currentMatcher).onNextFrame(correctedTime);
            if (((FrameMatcher) vsync.currentMatcher).isSynced()) {
                vsync.candidateActive = false;
            } else if (vsync.lastFrameTimeNs != -9223372036854775807L) {
                if (vsync.candidateActive) {
                    FrameMatcher e = (FrameMatcher) vsync.candidateMatcher;
                    long sz = e.frameCount;
                    boolean isSlow = false;
                    if (sz != 0) {
                        // outlierFlags is a ring of 15 entries, so with frameCount 16 the newest
                        // frame's flag sits at index (16 - 1) % 15 = 0.
                        isSlow = e.outlierFlags[(int)((sz - 1) % 15)];
                    }
                    if (isSlow) {
                        ((FrameMatcher) vsync.candidateMatcher).reset();
                        ((FrameMatcher) vsync.candidateMatcher).onNextFrame(vsync.lastFrameTimeNs);
                    }
                } else {
                    ((FrameMatcher) vsync.candidateMatcher).reset();
                    ((FrameMatcher) vsync.candidateMatcher).onNextFrame(vsync.lastFrameTimeNs);
                }
                vsync.candidateActive = true;
                ((FrameMatcher) vsync.candidateMatcher).onNextFrame(correctedTime);
            }
            if (vsync.candidateActive && ((FrameMatcher) vsync.candidateMatcher).isSynced()) {
                // Swapping rather than copying keeps both matcher objects alive, so the old
                // current one can serve as the next candidate.
                FrameMatcher tmp = (FrameMatcher) vsync.currentMatcher;
                vsync.currentMatcher = (FrameMatcher) vsync.candidateMatcher;
                vsync.candidateMatcher = tmp;
                vsync.candidateActive = false;
            }
            vsync.lastFrameTimeNs = correctedTime;
            // Counts consecutive frames seen while the current matcher is unsynced, and drops to 0
            // as soon as it syncs.
            vsync.framesWithoutSync = ((FrameMatcher) vsync.currentMatcher).isSynced() ? 0 : vsync.framesWithoutSync + 1;

            sh.onFrameRateUpdated();
            this.lastRequestedTime = positionUs;
        }

        double d = this.playbackSpeed;
        boolean started = this.started;
        // Example: positionUs 1000000, renderStartTime 900000 and speed 2 give j5 = 50000.
        long j5 = (long)((double)(positionUs - renderStartTime) / d);
        if (started) {
            this.clock.getClass();
            // Once started, the real time that has passed since elapsedRealtimeUtcMs is taken off;
            // with 20000 elapsed the example above drops to 30000.
            long elapsed = MediaUtil.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUtcMs;
            j5 -= elapsed;
        }
        output.earlyUs = j5;

        long j5_final = j5;
        // The state gate applies only with no pending deadline or with the override active. State
        // 1 always returns 0. State 0 returns 0 once started. State 2 returns 0 once
        // renderStartTime reaches audioEndTime. State 3 returns 0 only when started, more than
        // 30000 late and more than 100000 after start.
        if (this.pendingDeadline == -9223372036854775807L || this.overrideActive) {
            int state = this.playbackState;
            if (state != 0) {
                if (state == 1) {
                    return 0;
                } else if (state != 2) {
                    if (state != 3) {
                        throw new IllegalStateException();
                    }
                    this.clock.getClass();
                    long t = MediaUtil.msToUs(SystemClock.elapsedRealtime()) - this.startRealtimeMs;
                    if (this.started && j5_final < -30000L && t > 100000L) {
                        return 0;
                    }
                } else if (renderStartTime >= audioEndTime) {
                    return 0;
                }
            } else if (this.started) {
                return 0;
            }
        }

        // While stopped, or on the first timestamp, no release time is computed and the caller
        // gets 5.
        if (!this.started || renderStartTime == this.baseTimestamp) {
            return 5;
        }

        this.clock.getClass();
        long nowNs = System.nanoTime();

        FrameReleaseHelper sh2 = this.syncHelper;
        // The target release time is now plus the earliness, converted to nanoseconds.
        long idealTimeNs = j5_final * 1000L + nowNs;

        // Use the release time predicted from the estimated frame rate when it is close enough
        if (sh2.pendingAdjustedFrameIndex != -1L && ((FrameMatcher) ((FrameRateEstimator) sh2.frameRateEstimator).currentMatcher).isSynced()) {
            FrameRateEstimator vsync2 = (FrameRateEstimator) sh2.frameRateEstimator;
            long d2;
            if (((FrameMatcher) vsync2.currentMatcher).isSynced()) {
                FrameMatcher e2 = (FrameMatcher) vsync2.currentMatcher;
                long sz2 = e2.matchedFrameCount;
                // Average matched frame duration; a zero count gives 0, which avoids a division by
                // zero.
                d2 = (sz2 == 0) ? 0L : e2.matchedDurationSumNs / sz2;
            } else {
                d2 = -9223372036854775807L;
            }
            // Example: anchor 1000000000 ns, 3 frames since the anchor, an average of 16666666 and
            // speed 1 give 1049999998.
            long predictedVsync = sh2.pendingAdjustedReleaseTimeNs + (long)((sh2.frameIndex - sh2.pendingAdjustedFrameIndex) * d2 / sh2.playbackSpeed);
            // A prediction more than 20 ms off the target discards the anchor and counters, and
            // the raw target is kept; otherwise the smoother prediction replaces it.
            if (Math.abs(idealTimeNs - predictedVsync) > 20000000L) {
                sh2.frameIndex = 0;
                sh2.pendingAdjustedFrameIndex = -1L;
                sh2.lastAdjustedFrameIndex = -1L;
            } else {
                idealTimeNs = predictedVsync;
            }
        }

        // Snap the release time to the closest vsync
        sh2.lastAdjustedFrameIndex = sh2.frameIndex;
        sh2.lastAdjustedReleaseTimeNs = idealTimeNs;
        VsyncSampler py = (VsyncSampler) sh2.vsyncSampler;
        // Snapping needs a sampler, a known vsync duration and a sampled vsync time; if any is
        // missing, the target passes through unchanged.
        if (py != null && sh2.vsyncDurationNs != -9223372036854775807L) {
            long phase = py.sampledVsyncTimeNs;
            if (phase != -9223372036854775807L) {
                long period = sh2.vsyncDurationNs;
                // Example: phase 1000, period 100 and target 1250 give after = 1200, then before
                // 1200 and after 1300. The distances tie at 50, so the earlier 1200 is chosen, and
                // vsyncOffsetNs is then subtracted.
                long after = (idealTimeNs - phase) / period * period + phase;
                long before;
                if (idealTimeNs <= after) {
                    before = after - period;
                } else {
                    before = after;
                    after = period + after;
                }
                long adjust = after - idealTimeNs >= idealTimeNs - before ? before : after;
                adjust -= sh2.vsyncOffsetNs;
                idealTimeNs = adjust;
            }
        }

        output.releaseTimeNs = idealTimeNs;
        // earlyUs is recomputed from the snapped release time, so the thresholds below measure
        // lateness against the actual release moment.
        long outUs = (idealTimeNs - nowNs) / 1000L;
        output.earlyUs = outUs;

        boolean applyOverride = this.pendingDeadline != -9223372036854775807L && !this.overrideActive;

        // A frame more than 500000 late skips input up to renderStartTime minus streamOffsetUs. If
        // anything was skipped, the counters are updated, the codec is flushed or reinitialized,
        // the sink is flushed and 4 is returned; if nothing was skipped, the checks continue.
        if (outUs < -500000L && !updatePlayingPeriods) {
            VideoRenderer py2 = this.player;
            SampleInput r = py2.sampleStream;
            r.getClass();
            int n = r.skipData(renderStartTime - py2.streamOffsetUs);
            if (n != 0) {
                if (applyOverride) {
                    DecodeCounters c = py2.decoderCounters;
                    c.skippedInputCount += n;
                    c.skippedOutputCount += py2.buffersInCodecCount;
                } else {
                    py2.decoderCounters.droppedToKeyframeCount++;
                    py2.updateDroppedBufferCounters(n, py2.buffersInCodecCount);
                }
                if (py2.flushOrReleaseCodec()) py2.maybeInitCodec();
                FrameSink ia = py2.videoSink;
                if (ia != null) ia.flush(false);
                return 4;
            }
        }

        // More than 30000 late gives 3 under a pending, not yet active override and 2 otherwise;
        // up to 50000 early gives 1; anything earlier gives 5.
        if (output.earlyUs < -30000L && !updatePlayingPeriods) {
            return applyOverride ? 3 : 2;
        }

        if (output.earlyUs <= 50000L) {
            return 1;
        }
        return 5;
    }

    /**
     * Marks playback started and resets the prediction anchor so that timing from before the start
     * is not used. If a display listener exists, it registers the listener on the calling thread's
     * Looper, which must be present (checkNotNull). It then passes display 0 to
     * FrameReleaseHelper.onDisplayChanged immediately instead of waiting for a callback.
     */
    public final void start() {
        this.started = true;
        this.clock.getClass();
        this.startRealtimeMs = MediaUtil.msToUs(SystemClock.elapsedRealtime());
        FrameReleaseHelper sh = this.syncHelper;
        sh.started = true;
        sh.frameIndex = 0L;
        sh.pendingAdjustedFrameIndex = -1L;
        sh.lastAdjustedFrameIndex = -1L;
        DisplayChangeListener dl = (DisplayChangeListener) sh.displayListener;
        if (dl != null) {
            DisplayManager dm = dl.displayManager;
            VsyncSampler py = (VsyncSampler) sh.vsyncSampler;
            py.getClass();
            py.handler.sendEmptyMessage(2);
            android.os.Looper loop = Looper.myLooper();
            Assertions.checkNotNull(loop);
            dm.registerDisplayListener(dl, new Handler(loop, null));
            FrameReleaseHelper sh2 = (FrameReleaseHelper) dl.owner;
            FrameReleaseHelper.onDisplayChanged(sh2, dm.getDisplay(0));
        }
        sh.updateSurfaceFrameRate(false);
    }

    /**
     * Clears pendingDeadline as well, so after a restart decideSyncAction goes through the state
     * gate again; it also unregisters the display listener and clears the surface frame rate.
     */
    public final void stop() {
        this.started = false;
        this.pendingDeadline = -9223372036854775807L;
        FrameReleaseHelper sh = this.syncHelper;
        sh.started = false;
        DisplayChangeListener dl = (DisplayChangeListener) sh.displayListener;
        if (dl != null) {
            dl.displayManager.unregisterDisplayListener(dl);
            VsyncSampler py = (VsyncSampler) sh.vsyncSampler;
            py.getClass();
            py.handler.sendEmptyMessage(3);
        }
        sh.clearSurfaceFrameRate();
    }

    /**
     * Speed must be positive. A new speed resets the anchor because predicted intervals are
     * divided by speed, so intervals from the old speed would be wrong.
     */
    public final void setPlaybackSpeed(float speed) {
        Assertions.checkArgument(speed > 0.0f);
        if (speed == this.playbackSpeed) return;
        this.playbackSpeed = speed;
        FrameReleaseHelper sh = this.syncHelper;
        sh.playbackSpeed = speed;
        sh.frameIndex = 0L;
        sh.pendingAdjustedFrameIndex = -1L;
        sh.lastAdjustedFrameIndex = -1L;
        sh.updateSurfaceFrameRate(false);
    }

    /**
     * With force set and state 3, it clears the deadline and returns true. Otherwise it returns
     * false when no deadline is pending, and true while elapsedRealtime is still before the
     * deadline, keeping it. Once the deadline has passed it clears it and returns false.
     */
    public final boolean consumeOverride(boolean force) {
        boolean result = true;
        if (!force || this.playbackState != 3) {
            if (this.pendingDeadline == -9223372036854775807L) {
                return false;
            }
            this.clock.getClass();
            if (SystemClock.elapsedRealtime() < this.pendingDeadline) {
                return result;
            }
            result = false;
        }
        this.pendingDeadline = -9223372036854775807L;
        return result;
    }

    /**
     * Can only lower the state: 3 limited to 1 becomes 1, while 0 limited to 2 stays 0.
     */
    public final void limitState(int maxState) {
        this.playbackState = Math.min(this.playbackState, maxState);
    }
}
