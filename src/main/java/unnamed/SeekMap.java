/*
 * Seekable whose behaviour is picked by type: 0 reads a seek table from StreamMetadata, 1 holds
 * one fixed seek point pair, and any other value takes the earliest of several sources in a
 * CompositeSeekSource. Each branch casts data without checking, so its runtime class must match
 * the type. For type 0, offset is added to byte positions; for the other types it is the duration.
 */
package unnamed;

public class SeekMap implements Seekable {

    public final int type;
    public final Object data;
    public final long offset;

    public SeekMap(Object data, long offset, int type) {
        this.type = type;
        this.data = data;
        this.offset = offset;
    }

    @Override
    public final boolean isSeekable() {
        switch (this.type) {
            default: {
                return true;
            }
            case 1: 
        }
        return false;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        switch (this.type) {
            default: {
                CompositeSeekSource group = (CompositeSeekSource) this.data;
                // Every source is asked about the same time, and the pair with the smallest first
                // byte position wins; on a tie the earlier source is kept. sources must hold at
                // least one entry.
                SeekPointPair earliest = group.sources[0].seekPointsAt(timeUs);
                int i = 1;
                while (i < group.sources.length) {
                    SeekPointPair candidate = group.sources[i].seekPointsAt(timeUs);
                    if (candidate.first.position < earliest.first.position) {
                        earliest = candidate;
                    }
                    ++i;
                }
                return earliest;
            }
            case 1: {
                return (SeekPointPair) this.data;
            }
            case 0: 
        }
        StreamMetadata metadata = (StreamMetadata) this.data;
        Assertions.checkNotNull((SearchListenerWrapper) metadata.seekTable);
        SearchListenerWrapper multiModeDelegate = (SearchListenerWrapper) metadata.seekTable;
        long[] pointSamples = (long[]) multiModeDelegate.primary;
        long[] pointOffsets = (long[]) multiModeDelegate.secondary;
        // Turns time into a sample count; for example, 44100 Hz and 500000 us give 22050. The
        // count is clamped to [0, totalSamples - 1] before the floor search, and an index of -1
        // falls back to sample 0 at byte 0.
        long targetSample = metadata.sampleRate * timeUs / 1000000L;
        long index = CodecConstants.binarySearchFloor(pointSamples, Math.max(0L, Math.min(targetSample, metadata.totalSamples - 1L)), false);
        long sample = index == -1L ? 0L : pointSamples[(int) index];
        long position = index != -1L ? pointOffsets[(int) index] : 0L;
        long sampleRate = metadata.sampleRate;
        long pointTimeUs = sample * 1000000L / sampleRate;
        long baseOffset = this.offset;
        TimePosition first = new TimePosition(pointTimeUs, baseOffset + position);
        // If the point is not an exact hit and a later table entry exists, that next entry becomes
        // the second point, so the two bracket the target. Otherwise both halves are the same
        // point.
        if (pointTimeUs != timeUs && index != (long) (pointSamples.length - 1)) {
            long nextSample = pointSamples[(int) (index + 1L)];
            long nextPosition = pointOffsets[(int) (index + 1L)];
            long nextTimeUs = nextSample * 1000000L / sampleRate;
            return new SeekPointPair(first, new TimePosition(nextTimeUs, baseOffset + nextPosition));
        }
        return new SeekPointPair(first, first);
    }

    @Override
    public final long getDurationUs() {
        switch (this.type) {
            default: {
                return this.offset;
            }
            case 1: {
                return this.offset;
            }
            case 0: 
        }
        return ((StreamMetadata) this.data).getDurationUs();
    }

    public SeekMap(long offset, long position) {
        this.type = 1;
        this.offset = offset;
        // A position of 0 reuses the shared START instance instead of allocating a new point.
        TimePosition point = position == 0L ? TimePosition.START : new TimePosition(0L, position);
        this.data = new SeekPointPair(point, point);
    }
}
