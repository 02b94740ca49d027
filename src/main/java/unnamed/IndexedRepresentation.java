/*
 * Acts as its own segment index by passing each query to the MultiSegmentIndex given at
 * construction, which is also passed to the base class. Most methods forward a single call, and
 * the index method called often differs from the overriding method's name. getFirstSegmentNum
 * combines four index calls, getCacheKey and getIndexUri return null, and getIndexInstance returns
 * this.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexedRepresentation extends RepresentationBase implements SegmentIndexSource {
    public final MultiSegmentIndex index;

    public IndexedRepresentation(androidx.media3.common.Format format, ImmutableList2 entries, MultiSegmentIndex segmentIndex, ArrayList arrayList, List list, List list2) {
        super(format, entries, segmentIndex, arrayList, list, list2);
        this.index = segmentIndex;
    }

    @Override
    public final boolean isExplicit() {
        return this.index.isExplicit();
    }

    @Override
    public final long getDurationUs() {
        // Returns the index's startNumber field as it stands; nothing is computed.
        return this.index.startNumber;
    }

    @Override
    public final long getSegmentNumber(long startNumber) {
        return this.index.getSegmentCount(startNumber);
    }

    @Override
    public final long getSegmentCount(long j, long j2) {
        // The result is the index's count of available segments for the two arguments.
        return this.index.getAvailableSegmentCount(j, j2);
    }

    @Override
    public final String getCacheKey() {
        return null;
    }

    @Override
    public final long getSegmentStartTimeUs(long startTimeUs) {
        return this.index.getSegmentTimeUs(startTimeUs);
    }

    @Override
    public final SegmentIndexSource getIndexInstance() {
        return this;
    }

    @Override
    public final UriRange getIndexUri() {
        return null;
    }

    @Override
    public final long getSegmentEndTimeUs(long j, long j2) {
        // The result is the index's segment duration for the two arguments.
        return this.index.getSegmentDurationUs(j, j2);
    }

    @Override
    public final long getSegmentCountForPeriod(long j, long j2) {
        // The result is the index's first available segment number.
        return this.index.getFirstAvailableSegmentNum(j, j2);
    }

    /**
     * When the index holds an explicit segment list, this returns Long.MIN_VALUE + 1, the value
     * media3 uses for an unset time. Otherwise the result is the end time of the segment just past
     * the last available one, minus the time-shift buffer depth.
     */
    @Override
    public final long getFirstSegmentNum(long j, long j2) {
        MultiSegmentIndex index = this.index;
        if (index.segments != null) {
            return -9223372036854775807L;
        }
        long firstSegmentNum = index.getFirstAvailableSegmentNum(j, j2);
        // Example: first available segment 10 and 5 available give segment 15. With a start time
        // of 30,000,000 us, a duration of 2,000,000 us and a buffer depth of 8,000,000 us, the
        // result is 24,000,000 us.
        long availableSegmentCount = index.getAvailableSegmentCount(j, j2) + firstSegmentNum;
        long startTimeUs = index.getSegmentTimeUs(availableSegmentCount);
        return (index.getSegmentDurationUs(availableSegmentCount, j) + startTimeUs) - index.timeShiftBufferDepthUs;
    }

    @Override
    public final UriRange getSegmentUrlByTime(long j) {
        return this.index.getSegmentUrl(this, j);
    }

    @Override
    public final long getFirstSegment(long j, long j2) {
        return this.index.getSegmentNum(j, j2);
    }
}
