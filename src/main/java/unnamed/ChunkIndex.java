package unnamed;

import java.util.Arrays;

/**
 * An index mapping seek times to the corresponding chunks.
 */
public final class ChunkIndex implements SeekMap {

    /**
     * The number of chunks in the index.
     */
    public final int length;

    /**
     * The size of each chunk, indexed by chunk index.
     */
    public final int[] sizes;

    /**
     * The offset of each chunk, indexed by chunk index.
     */
    public final long[] offsets;

    /**
     * The time offset in microseconds of each chunk, indexed by chunk index.
     */
    public final long[] timesUs;

    /**
     * The duration in microseconds of each chunk, indexed by chunk index.
     */
    public final long[] durationsUs;

    /**
     * End of the last chunk. For example, timesUs {0, 2000000} and durationsUs {2000000, 1500000}
     * give 3500000. An empty index gives 0.
     */
    public final long totalDurationUs;

    /**
     * @param sizes       The size of each chunk.
     * @param offsets     The offset of each chunk.
     * @param durationsUs The duration in microseconds of each chunk.
     * @param timesUs     The time offset in microseconds of each chunk.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        // The arrays are kept as given, not copied. They must all be the same length as sizes,
        // with timesUs ascending for the binary search.
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        length = sizes.length;
        if (length > 0) {
            totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            totalDurationUs = 0;
        }
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = CodecConstants.binarySearchFloor(timesUs, timeUs, true);
        long chunkTimeUs = timesUs[chunkIndex];
        SeekPoint seekPoint = new SeekPoint(chunkTimeUs, offsets[chunkIndex]);
        // A target strictly inside a chunk that is not the last returns that chunk's start and the
        // next chunk's start. For example, times {0, 2000000} and a seek to 500000 give 0 and
        // 2000000. Otherwise both points are the same.
        if (chunkTimeUs < timeUs && chunkIndex != length - 1) {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint, seekPoint);
        }
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + length + ", sizes=" + Arrays.toString(sizes) + ", offsets=" + Arrays.toString(offsets) + ", timeUs=" + Arrays.toString(timesUs) + ", durationsUs=" + Arrays.toString(durationsUs) + ")";
    }
}
