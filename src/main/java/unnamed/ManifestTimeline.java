/*
 * Exposes a stream manifest as a timeline with exactly one window that spans all its periods. Each
 * period's uid is an Integer equal to its index plus firstPeriodIndex, and getIndexOfPeriod maps
 * uids back to indexes. A period's position is measured from the first period's start, shifted
 * back by offsetInFirstPeriodUs. getWindow begins at liveEdgeOffsetUs and, under the same
 * condition that sets movingLiveWindow, moves that default start to the start of the segment that
 * contains it.
 */
package unnamed;

import java.util.List;

public final class ManifestTimeline extends ModelState {

    public final long windowStartUs;
    public final long durationUs;
    public final long presentationDelayUs;
    public final int firstPeriodIndex;
    public final long offsetInFirstPeriodUs;
    public final long windowDurationUs;
    public final long liveEdgeOffsetUs;
    public final StreamManifest manifest;
    public final MediaItemConfig mediaItem;
    public final ExtractorProvider liveConfiguration;

    public ManifestTimeline(long windowStartUs, long durationUs, long presentationDelayUs, int firstPeriodIndex, long offsetInFirstPeriodUs, long windowDurationUs, long liveEdgeOffsetUs, StreamManifest manifest, MediaItemConfig mediaItem, ExtractorProvider liveConfiguration) {
        // A live manifest needs a liveConfiguration and a non-live one must have none; either
        // mismatch fails the check.
        Checks.checkArgument(manifest.live == (liveConfiguration != null));
        this.windowStartUs = windowStartUs;
        this.durationUs = durationUs;
        this.presentationDelayUs = presentationDelayUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.offsetInFirstPeriodUs = offsetInFirstPeriodUs;
        this.windowDurationUs = windowDurationUs;
        this.liveEdgeOffsetUs = liveEdgeOffsetUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        // Example: with firstPeriodIndex 5, uid 7 gives index 2, while uid 4, a uid past the last
        // period or any non-Integer gives -1.
        int intValue = ((Integer) obj).intValue() - this.firstPeriodIndex;
        return (intValue < 0 || intValue >= getPeriodCount()) ? -1 : intValue;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod out, boolean setIds) {

        Checks.checkIndex(i, getPeriodCount());

        StreamManifest source = manifest;

        // The id and uid are filled only when setIds is true; otherwise both stay null.
        String id = setIds ? source.getPeriod(i).id : null;

        Integer uid = setIds ? Integer.valueOf(i + this.firstPeriodIndex) : null;

        long periodDurationUs = source.getPeriodDurationUs(i);
        // The position is the start gap to period 0, passed through msToUs, minus
        // offsetInFirstPeriodUs, so later periods sit further into the window.
        long positionInWindowUs = ByteConstants.msToUs(source.getPeriod(i).startMs - source.getPeriod(0).startMs) - this.offsetInFirstPeriodUs;

        out.set(id, uid, 0, periodDurationUs, positionInWindowUs, AdSchedule.EMPTY, false);

        return out;
    }

    @Override
    public final int getPeriodCount() {
        return this.manifest.periods.size();
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Checks.checkIndex(i, getPeriodCount());
        return Integer.valueOf(i + this.firstPeriodIndex);
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow out, long positionProjectionUs) {

        // Only window index 0 exists.
        Checks.checkIndex(i, 1);

        StreamManifest source = manifest;

        long startPositionUs = this.liveEdgeOffsetUs;

        boolean live = source.live;

        // moves the default start position to a segment boundary for a moving live window
        adjust:
        if (live && source.updatePeriodMs != -9223372036854775807L && source.durationMs == -9223372036854775807L) {
            if (positionProjectionUs > 0) {
                // A projection past windowDurationUs leaves no valid start, so the start becomes
                // -9223372036854775807L and snapping is skipped.
                startPositionUs += positionProjectionUs;
                if (startPositionUs > this.windowDurationUs) {
                    startPositionUs = -9223372036854775807L;
                    break adjust;
                }
            }
            long periodPositionUs = this.offsetInFirstPeriodUs + startPositionUs;

            int periodIndex = 0;
            long periodDurationUs = source.getPeriodDurationUs(0);

            // Walks the periods, subtracting each duration, to find the one holding the start; the
            // last period takes any remainder. For example, 12 s into two periods of 10 s each
            // lands 2 s into period 1.
            while (periodIndex < source.periods.size() - 1 && periodPositionUs >= periodDurationUs) {
                periodPositionUs -= periodDurationUs;
                periodIndex++;
                periodDurationUs = source.getPeriodDurationUs(periodIndex);
            }

            ManifestPeriod period = source.getPeriod(periodIndex);

            List list = period.groups;

            int size = list.size();

            int groupIndex = 0;

            // Uses the first group whose flags equal 2; if there is none, the start stays
            // unsnapped.
            while (true) {
                if (groupIndex >= size) {
                    groupIndex = -1;
                    break;
                } else if (((ImmutableListHolder) list.get(groupIndex)).flags == 2) {
                    break;
                } else {
                    groupIndex++;
                }
            }

            if (groupIndex != -1) {

                // Only the group's first representation is consulted for segment times.
                SegmentLookup segmentLookup = ((TrackRepresentation) ((ImmutableListHolder) list.get(groupIndex)).firstItems.get(0)).getSegmentIndex();

                if (segmentLookup != null && segmentLookup.getSegmentCount(periodDurationUs) != 0) {
                    // Replaces the in-period position with the start of the segment that contains
                    // it: a position of 7500000 us in a segment starting at 6000000 us, with a
                    // start of 5000000 us, gives 3500000 us.
                    startPositionUs = (segmentLookup.getTimeUs(segmentLookup.getSegmentNum(periodPositionUs, periodDurationUs)) + startPositionUs) - periodPositionUs;
                }
            }
        }

        boolean movingLiveWindow = live && source.updatePeriodMs != -9223372036854775807L && source.durationMs == -9223372036854775807L;

        // The window covers periods 0 through the last period.
        int size = getPeriodCount() - 1;

        long offsetUs = this.offsetInFirstPeriodUs;

        out.set(TimelineWindow.DEFAULT_UID, this.mediaItem, this.manifest, this.windowStartUs, this.durationUs, this.presentationDelayUs, true, movingLiveWindow, this.liveConfiguration, startPositionUs, this.windowDurationUs, 0, size, offsetUs);

        return out;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
