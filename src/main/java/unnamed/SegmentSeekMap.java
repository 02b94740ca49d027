/*
 * Maps playback times in microseconds to byte positions for seeking, built from parallel offset
 * and time arrays that must have equal lengths. When the first time is above zero, a (0, 0) entry
 * is put first. getSeekPoints returns the entry found by binarySearchFloor and, when needed, the
 * entry after it. With no entries the map is not seekable and both seek points are START.
 */
package unnamed;

public final class SegmentSeekMap implements Timeline {
    public final LongList positions;
    public final LongList timesUs;

    /**
     * durationUs is the only field that is not final and is returned unchanged by getDurationUs.
     */
    public long durationUs;

    public SegmentSeekMap(long durationUs, long[] offsets, long[] timesUs) {
        Preconditions.checkArgument(offsets.length == timesUs.length);
        int length = timesUs.length;

        // a leading zero entry is added when the first time is past the start
        if (length > 0 && timesUs[0] > 0) {
            // Example: times {2000, 5000} with offsets {100, 400} become times {0, 2000, 5000} and
            // positions {0, 100, 400}, which needs capacity length + 1.
            this.positions = new LongList(1 + length, 0);
            this.timesUs = new LongList(1 + length, 0);
            this.positions.add(0L);
            this.timesUs.add(0L);
        } else {
            this.positions = new LongList(length, 0);
            this.timesUs = new LongList(length, 0);
        }

        this.positions.addAll(offsets);
        this.timesUs.addAll(timesUs);

        this.durationUs = durationUs;
    }


    @Override
    public final boolean isSeekable() {
        return this.timesUs.size > 0;
    }

    @Override
    public SeekPositionPair getSeekPoints(long timeUs) {
        LongList times = this.timesUs;
        if (times.size == 0) {
            SeekPosition start = SeekPosition.START;
            return new SeekPositionPair(start, start);
        }
        int segmentIndex = ByteConstants.binarySearchFloor(times, timeUs);
        long segmentTimeUs = this.timesUs.get(segmentIndex);
        SeekPosition seekPoint1
                = new SeekPosition(segmentTimeUs, this.positions.get(segmentIndex));

        // If the found time equals timeUs, or it is the last entry, the same point is returned
        // twice; otherwise the pair is that point and the one after it.
        if (segmentTimeUs != timeUs && segmentIndex != this.timesUs.size - 1) {
            int nextSegmentIndex = segmentIndex + 1;

            return new SeekPositionPair(seekPoint1, new SeekPosition(this.timesUs.get(nextSegmentIndex),
                    this.positions.get(nextSegmentIndex)));
        } else {
            return new SeekPositionPair(seekPoint1, seekPoint1);
        }
    }


    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

}
