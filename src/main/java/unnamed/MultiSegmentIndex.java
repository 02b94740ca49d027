/*
 * Maps between media time and segment numbers for a stream whose segments are either listed
 * explicitly (segments non-null, each with its own start time and duration) or uniform (a fixed
 * segmentDuration in timescale units). Subclasses supply the segment count, where -1 is treated as
 * open-ended, and the segment URLs. Results are in microseconds, converted from timescale units by
 * multiplying by 1,000,000 and dividing by timescale. The availability methods use getSegmentNum
 * to locate the live window when the count is open-ended.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.List;

public abstract class MultiSegmentIndex extends SegmentBase {
    public final long firstAvailableSegmentNum;
    public final long presentationTimeOffsetUs;
    public final long segmentDuration;
    public final List segments;
    public final long startNumber;
    public final long timeShiftBufferDepthUs;

    public MultiSegmentIndex(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long segmentDuration, List segments, long timeShiftBufferDepthUs, long presentationTimeOffsetUs, long firstAvailableSegmentNum) {
        super(initialization, timescale, presentationTimeOffset);
        this.startNumber = startNumber;
        this.segmentDuration = segmentDuration;
        this.segments = segments;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.presentationTimeOffsetUs = presentationTimeOffsetUs;
        this.firstAvailableSegmentNum = firstAvailableSegmentNum;
    }

    public final long getAvailableSegmentCount(long periodDurationUs, long nowUs) {
        long segmentCount = getSegmentCount(periodDurationUs);
        if (segmentCount != -1) {
            return segmentCount;
        }
        // With an open-ended count, the window end is this adjusted time converted to a segment
        // number. The count is that number minus the first available segment number.
        long periodNowUs = (nowUs - this.firstAvailableSegmentNum) + this.timeShiftBufferDepthUs;
        long segmentNum = getSegmentNum(periodNowUs, periodDurationUs);
        return (int) (segmentNum - getFirstAvailableSegmentNum(periodDurationUs, nowUs));
    }

    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUs) {
        long firstNum = this.startNumber;
        long segmentCount = getSegmentCount(periodDurationUs);
        // The start is moved forward only when the count is open-ended and
        // presentationTimeOffsetUs is not -9223372036854775807 (Long.MIN_VALUE + 1). The start
        // becomes the segment at the adjusted time, but never less than startNumber.
        if (segmentCount == -1) {
            long j = this.presentationTimeOffsetUs;
            if (j != -9223372036854775807L) {
                return Math.max(firstNum, getSegmentNum((nowUs - this.firstAvailableSegmentNum) - j, periodDurationUs));
            }
        }
        return firstNum;
    }

    public abstract long getSegmentCount(long j);

    public final long getSegmentDurationUs(long sequenceNumber, long periodDurationUs) {
        long j;
        long j2 = this.timescale;
        long j3 = this.startNumber;
        List list = this.segments;
        if (list != null) {
            // The explicit list is indexed from startNumber; for example, with startNumber 5,
            // segment 7 reads index 2.
            j = ((SegmentTimelineElement) list.get((int) (sequenceNumber - j3))).duration * 1000000;
        } else {
            long segmentCount = getSegmentCount(periodDurationUs);
            // The last segment of a bounded uniform index is cut to end at the period's end. For
            // example, with a 10 s period and 4 s segments, segments start at 0, 4 and 8 s, so the
            // last lasts 2 s.
            if (segmentCount != -1 && sequenceNumber == (j3 + segmentCount) - 1) {
                return periodDurationUs - getSegmentTimeUs(sequenceNumber);
            }
            j = this.segmentDuration * 1000000;
        }
        // Converts timescale units to microseconds; for example, a duration of 90000 at timescale
        // 90000 gives 1,000,000.
        return j / j2;
    }

    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        long segmentCount = getSegmentCount(periodDurationUs);
        long j = this.startNumber;
        // With a count of 0, the method falls through and returns startNumber.
        if (segmentCount != 0) {
            if (this.segments != null) {
                long j2 = (segmentCount + j) - 1;
                long j3 = j;
                // Binary search over segment start times. An exact match is returned directly.
                // Otherwise the result is the last segment starting before timeUs, or startNumber
                // when timeUs is earlier than the first segment's start.
                while (j3 <= j2) {
                    long j4 = ((j2 - j3) / 2) + j3;
                    long segmentTimeUs = getSegmentTimeUs(j4);
                    if (segmentTimeUs < timeUs) {
                        j3 = j4 + 1;
                    } else if (segmentTimeUs <= timeUs) {
                        return j4;
                    } else {
                        j2 = j4 - 1;
                    }
                }
                return j3 == j ? j3 : j2;
            }
            long j5 = this.segmentDuration;
            // Uniform case: a duration of 4 at timescale 1 gives 4,000,000 µs per segment, so
            // timeUs 9,000,000 maps to startNumber + 2. A known count clamps this to the last
            // segment, and results below startNumber fall back to startNumber.
            long j6 = (j5 * 1000000) / this.timescale;
            long j7 = (timeUs / j6) + j;
            if (j7 >= j) {
                if (segmentCount == -1) {
                    return j7;
                }
                return Math.min(j7, (j + segmentCount) - 1);
            }
        }
        return j;
    }

    public final long getSegmentTimeUs(long sequenceNumber) {
        long segmentTimeDurationUnits;
        long j = this.startNumber;
        List list = this.segments;
        if (list != null) {
            // Start time is measured from presentationTimeOffset, then scaled to microseconds
            // rounding down. For example, startTime 180000 with offset 0 at timescale 90000 gives
            // 2,000,000.
            segmentTimeDurationUnits = ((SegmentTimelineElement) list.get((int) (sequenceNumber - j))).startTime - this.presentationTimeOffset;
        } else {
            segmentTimeDurationUnits = (sequenceNumber - j) * this.segmentDuration;
        }
        return ByteConstants.scaleLargeValue(segmentTimeDurationUnits, 1000000L, this.timescale, RoundingMode.DOWN);
    }

    public abstract RangedUri getSegmentUrl(IndexedRepresentation indexedRepresentation, long j);

    public boolean isExplicit() {
        return this.segments != null;
    }
}
