/*
 * Tracks one sample at a time in a video stream. It reads a sync bit from the byte after a header
 * and reports each finished sample's time, sync flag, size and offset to a listener. The header
 * read can span several data chunks, with bytesRead carrying the count between calls. Each of the
 * two finish methods works only with its own listener type, because it casts the listener.
 */
package unnamed;

public final class SampleSyncState {
    public boolean headerPending;
    public final Object listener;
    public int nalType;
    public int bytesRead;
    public long previousTimeUs;
    public long timeUs;
    public boolean sampleStarted = false;
    public boolean isSync = false;

    public SampleSyncState(Object output) {
        this.listener = output;
    }

    public void readNalHeader(int offset, byte[] data, int limit) {
        if (headerPending) {
            int bytesRead = this.bytesRead;
            // Example: offset 10, bytesRead 0 and limit 11 give index 11, which is past the chunk.
            // bytesRead then becomes 1, and the next chunk with offset 0 gives index 0 there.
            int index = (offset + 1) - bytesRead;
            if (index < limit) {
                // The sample is sync when the top two bits are 00. For example, 0x3F gives 0 and
                // true, while 0x40 gives 1 and false.
                isSync = (data[index] & 0xC0) >> 6 == 0;
                headerPending = false;
                return;
            }
            // Adds the bytes consumed in this chunk so the index lines up in the next chunk.
            this.bytesRead = limit - offset + bytesRead;
        }
    }

    public void finishSample(int offset, long position, boolean formatReady) {
        // timeUs must not equal Long.MIN_VALUE + 1, or checkState fails.
        StateChecks.checkState(timeUs != -9223372036854775807L);
        int type = nalType;
        if (type == 182 && formatReady && sampleStarted) {
            // Size is the distance from the last recorded position. For example, 1500 - 1000 gives
            // 500. The value is cast to int.
            int size = (int) (position - previousTimeUs);
            ((SampleOutput) listener).sampleMetadata(timeUs, isSync ? 1 : 0, size, offset, null);
        }
        // Type 179 leaves the start position unchanged, so the next reported size still counts
        // from the earlier position.
        if (type != 179) {
            previousTimeUs = position;
        }
    }

    public void readSampleHeader(int offset, byte[] data, int limit) {
        if (headerPending) {
            int bytesRead = this.bytesRead;
            // Same chunk-spanning header read as readNalHeader.
            int index = (offset + 1) - bytesRead;
            if (index < limit) {
                isSync = (data[index] & 0xC0) >> 6 == 0;
                headerPending = false;
                return;
            }
            this.bytesRead = limit - offset + bytesRead;
        }
    }

    public void finishSampleTimed(int offset, long position, boolean formatReady) {
        Checks.checkState(timeUs != -9223372036854775807L);
        int type = nalType;
        if (type == 182 && formatReady && sampleStarted) {
            ((TrackSampleOutput) listener).sampleMetadata(timeUs, isSync ? 1 : 0, (int) (position - previousTimeUs), offset, null);
        }
        if (type != 179) {
            previousTimeUs = position;
        }
    }
}
