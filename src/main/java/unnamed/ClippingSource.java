/*
 * Wraps a child media source and exposes its first window clipped to startUs..endUs, rebuilding a
 * ClippedTimeline whenever the child's timeline refreshes. Periods from createPeriod are wrapped
 * in ClippedPeriod and tracked in childPeriods, so a refresh can move their bounds and releasing
 * the last one can recompute clipping. A clipping failure is stored in clippingError and pushed to
 * open periods. It also blocks further refreshes and is thrown from
 * maybeThrowSourceInfoRefreshError until releaseSourceInternal clears it.
 */
package unnamed;

import androidx.media3.exoplayer.source.ClippingMediaSource;

import java.util.ArrayList;

public final class ClippingSource extends WrappingSource {
    public final TimelineWindow window;
    public final long startUs;
    public final long endUs;
    public final boolean allowDynamicClipping;
    public final boolean relativeToDefaultPosition;
    public final boolean allowEmptyTimeline;
    public final boolean enableInitialDiscontinuity;
    /**
     * Open ClippedPeriod wrappers, added in createPeriod and removed in releasePeriod.
     */
    public final ArrayList childPeriods;
    /**
     * Clip bounds in child period time, meaning the window offset has been added; windowEndUs
     * stays Long.MIN_VALUE when endUs is Long.MIN_VALUE.
     */
    public long windowStartUs;
    public long windowEndUs;
    public ClippedTimeline clippingTimeline;
    public ClippingMediaSource.IllegalClippingException clippingError;

    public ClippingSource(ClippingConfig config) {
        super(config.childSource);
        this.startUs = config.startUs;
        this.endUs = config.endUs;
        this.enableInitialDiscontinuity = config.enableInitialDiscontinuity;
        this.allowDynamicClipping = config.allowDynamicClipping;
        this.relativeToDefaultPosition = config.relativeToDefaultPosition;
        this.allowEmptyTimeline = config.allowEmptyTimeline;
        this.childPeriods = new ArrayList();
        this.window = new TimelineWindow();
    }

    @Override
    public final void onChildSourceInfoRefreshed(ModelState modelState) {
        if (this.clippingError != null) {
            return;
        }
        refreshClippingTimeline(modelState);
    }

    /**
     * Example, not relative: startUs 2_000_000, endUs 5_000_000 and positionInFirstPeriodUs
     * 1_000_000 store 3_000_000..6_000_000 and build the timeline with clip values
     * 2_000_000..5_000_000.
     */
    public final void refreshClippingTimeline(ModelState modelState) {
        TimelineWindow window = this.window;
        modelState.getWindow(0, window);
        long positionInFirstPeriodUs = window.positionInFirstPeriodUs;
        ClippedTimeline currentTimeline = this.clippingTimeline;
        long endUs = this.endUs;
        ArrayList periods = this.childPeriods;
        long clipStartUs;
        long clipEndUs;
        // Bounds are recomputed on the first refresh, when no period is open, or when dynamic
        // clipping is allowed.
        if (currentTimeline == null || periods.isEmpty() || this.allowDynamicClipping) {
            boolean relative = this.relativeToDefaultPosition;
            clipStartUs = this.startUs;
            // Both bounds shift by the window's default position; for example, default 10_000_000
            // with startUs 0 and endUs 4_000_000 gives a clip of 10_000_000..14_000_000.
            if (relative) {
                long defaultPositionUs = window.defaultPositionUs;
                clipStartUs += defaultPositionUs;
                clipEndUs = defaultPositionUs + endUs;
            } else {
                clipEndUs = endUs;
            }
            this.windowStartUs = positionInFirstPeriodUs + clipStartUs;
            // An endUs of Long.MIN_VALUE is passed on unchanged instead of being offset.
            this.windowEndUs = endUs != Long.MIN_VALUE ? positionInFirstPeriodUs + clipEndUs : Long.MIN_VALUE;
            int size = periods.size();
            // Pushes the new bounds into every open wrapper so that they follow the recomputed
            // clip.
            for (int i = 0; i < size; i++) {
                ClippedPeriod period = (ClippedPeriod) periods.get(i);
                long periodStartUs = this.windowStartUs;
                long periodEndUs = this.windowEndUs;
                period.startUs = periodStartUs;
                period.endUs = periodEndUs;
            }
        } else {
            // Keep the previous clipping bounds while periods are still active.
            clipStartUs = this.windowStartUs - positionInFirstPeriodUs;
            // Subtracting the current offset turns the stored bounds back into window-relative
            // values; for example, windowStartUs 3_000_000 with offset 1_500_000 gives clipStartUs
            // 1_500_000.
            clipEndUs = endUs != Long.MIN_VALUE ? this.windowEndUs - positionInFirstPeriodUs : Long.MIN_VALUE;
        }
        try {
            ClippedTimeline newTimeline = new ClippedTimeline(modelState, clipStartUs, clipEndUs, this.allowEmptyTimeline);
            this.clippingTimeline = newTimeline;
            refreshSourceInfo(newTimeline);
        } catch (ClippingMediaSource.IllegalClippingException e) {
            this.clippingError = e;
            for (int i = 0; i < periods.size(); i++) {
                ClippedPeriod period = (ClippedPeriod) periods.get(i);
                period.clippingError = this.clippingError;
            }
        }
    }

    @Override
    public final boolean canUpdateMediaItem(MediaItemConfig mediaItemConfig) {
        BaseSource child = this.childSource;
        return child.getMediaItem().clippingConfiguration.equals(mediaItemConfig.clippingConfiguration) && child.canUpdateMediaItem(mediaItemConfig);
    }

    @Override
    public final ComponentProvider createPeriod(ItemKey itemKey, BufferAllocator allocator, long startPositionUs) {
        ComponentProvider period = this.childSource.createPeriod(itemKey, allocator, startPositionUs);
        long periodStartUs = this.windowStartUs;
        long periodEndUs = this.windowEndUs;
        ClippedPeriod clippedPeriod = new ClippedPeriod(period, this.enableInitialDiscontinuity, periodStartUs, periodEndUs);
        this.childPeriods.add(clippedPeriod);
        return clippedPeriod;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingMediaSource.IllegalClippingException error = this.clippingError;
            if (error != null) {
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void releasePeriod(ComponentProvider componentProvider) {
        ArrayList periods = this.childPeriods;
        // checkState is given false if the period did not come from this source.
        Checks.checkState(periods.remove(componentProvider));
        ComponentProvider wrappedPeriod = ((ClippedPeriod) componentProvider).wrappedPeriod;
        BaseSource child = this.childSource;
        child.releasePeriod(wrappedPeriod);
        // With static clipping, releasing the last period recomputes bounds from the last
        // timeline, so periods created afterwards get fresh bounds.
        if (periods.isEmpty() && !this.allowDynamicClipping) {
            ClippedTimeline currentTimeline = this.clippingTimeline;
            // getClass() throws NullPointerException if no timeline has been built yet.
            currentTimeline.getClass();
            ModelState clipping = currentTimeline.timeline;
            refreshClippingTimeline(clipping);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing the error and the timeline lets the next child refresh rebuild clipping instead
        // of being skipped.
        super.releaseSourceInternal();
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
