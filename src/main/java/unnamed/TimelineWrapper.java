/*
 * Timeline wrapper with two modes set by the constructor. Mode 0 adjusts each period by whether
 * its window is live, reusing a TimelineWindow payload as scratch space. Mode 1 attaches a
 * MediaItemConfig payload to every window it returns. Calls the current mode does not handle go
 * straight to the delegating parent.
 */
package unnamed;

public final class TimelineWrapper extends DelegatingTimeline {

    public final Object payload;
    public final int mode;

    public TimelineWrapper(ModelState rm) {
        super(rm);

        mode = 0;
        payload = new TimelineWindow();
    }

    public TimelineWrapper(ModelState rm, MediaItemConfig mediaConfig) {
        super(rm);
        mode = 1;
        payload = mediaConfig;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        switch (mode) {
            case 0: {
                ModelState timeline = this.timeline;
                TimelinePeriod defaultPeriod = timeline.getPeriod(periodIndex, period, setIds);
                int windowIndex = defaultPeriod.windowIndex;

                TimelineWindow payloadWindow = (TimelineWindow) payload;
                // The period's window is fetched into the shared scratch window with a position
                // adjustment of 0.
                TimelineWindow windowResult = timeline.getWindow(windowIndex, payloadWindow, 0L);

                // For a live window the period is reset from the caller's period fields, with
                // AdInfo.NONE and a true final flag; otherwise it is only marked as a placeholder.
                if (windowResult.isLive()) {
                    defaultPeriod.set(
                            period.id,
                            period.uid,
                            period.windowIndex,
                            period.durationUs,
                            period.positionInWindowUs,
                            AdInfo.NONE,
                            true
                    );
                } else {
                    defaultPeriod.isPlaceholder = true;
                }

                return defaultPeriod;
            }

            default:
                return super.getPeriod(periodIndex, period, setIds);
        }
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long positionAdjustmentMs) {
        switch (mode) {
            case 1: {
                // The parent fills the caller's window first, and the config is then set on that
                // same object.
                super.getWindow(windowIndex, window, positionAdjustmentMs);

                MediaItemConfig config = (MediaItemConfig) payload;
                window.itemConfig = config;

                return window;
            }

            default:
                return super.getWindow(windowIndex, window, positionAdjustmentMs);
        }
    }
}
