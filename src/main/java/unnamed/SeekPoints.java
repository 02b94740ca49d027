/*
 * Seek table backed by parallel arrays of times and offsets, which always reports itself seekable
 * and returns the start, duration and segment count it was given. getSeekPoints searches the time
 * array for an entry and pairs it with the following entry when the requested time lies past it.
 */
package unnamed;

public final class SeekPoints implements SeekSource {
    public final int segmentCount;
    public final long[] timesUs;
    public final long[] offsetsUs;
    public final long startUs;
    public final long durationUs;
    /**
     * timesUs and offsetsUs are read at the same index, so they must have equal length and
     * matching order.
     */
    public SeekPoints(long[] timesUs, long[] offsetsUs, long startUs, long endUs, long durationUs, int segmentCount) {
        this.timesUs = timesUs;
        this.offsetsUs = offsetsUs;
        this.startUs = startUs;
        this.durationUs = durationUs;
        this.segmentCount = segmentCount;
    }

    @Override
    public long getOffsetForTime(long timeUs) {
        int index = ByteConstants.binarySearchFloor(this.offsetsUs, timeUs, true);
        return this.timesUs[index];
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekEntryPair getSeekPoints(long timeUs) {
        int tableIndex = ByteConstants.binarySearchFloor(this.timesUs, timeUs, true);
        SeekEntry first = new SeekEntry(this.timesUs[tableIndex], this.offsetsUs[tableIndex]);
        // A second entry is added only when the found time is strictly earlier than timeUs and is
        // not the last entry. Otherwise the same entry fills both slots; for example, an exact hit
        // on 1000 in times {0, 1000, 2000} yields (1000, 1000).
        if(this.timesUs[tableIndex] < timeUs && tableIndex != this.timesUs.length - 1) {
            SeekEntry second = new SeekEntry(this.timesUs[tableIndex + 1], this.offsetsUs[tableIndex + 1]);
            return new SeekEntryPair(first, second);
        } else {
            return new SeekEntryPair(first, first);
        }
    }

    @Override
    public int getSegmentCount() {
        return this.segmentCount;
    }

    @Override
    public long getStartUs() {
        return this.startUs;
    }

}
