/*
 * Holds an immutable copy of the entries plus a start time and a duration, and computes endTime
 * once. If either input equals -9223372036854775807, endTime takes that value instead of the sum;
 * otherwise, for example, 1000 and 500 give 1500.
 */
package unnamed;

import java.util.List;

public final class MediaTimeRange {
    public final ImmutableList2 entries;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public MediaTimeRange(List list, long startTime, long duration) {
        this.entries = ImmutableList2.copyOf(list);
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = (startTime == -9223372036854775807L || duration == -9223372036854775807L) ? -9223372036854775807L : startTime + duration;
    }
}
