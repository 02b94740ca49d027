/*
 * Holds state for reading timestamps from buffered media data: a byte buffer, a timestamp shifter
 * and first, last and pending timestamp fields. The timestamp fields start at -9223372036854775807
 * (Long.MIN_VALUE + 1). The static helpers read a big-endian 32-bit int and a 33-bit timestamp
 * from a 9-byte header, leaving the buffer position unchanged. writeDefaultData points the buffer
 * at an empty array, marks data as written and rewinds the input's peek position.
 */
package unnamed;

public final class SampleReader {
    public final BufferSlice buffer;
    public boolean dataWritten;
    public final TimestampShifter clock;
    public long firstTimestampUs;
    public boolean discontinuity;
    public long lastTimestampUs;
    public long pendingTimestampUs;
    public boolean endOfStream;
    public final int variant;

    /**
     * Both switch paths set the same fields to the same values, so variant does not change the
     * initial state.
     */
    public SampleReader(int variant) {
        this.variant = variant;
        this.clock = new TimestampShifter(0L);
        switch (variant) {
            case 0:
                break;
            case 1:
            default:
                this.firstTimestampUs = -9223372036854775807L;
                this.lastTimestampUs = -9223372036854775807L;
                this.pendingTimestampUs = -9223372036854775807L;
                this.buffer = new BufferSlice();
                return;
        }

        this.firstTimestampUs = -9223372036854775807L;
        this.lastTimestampUs = -9223372036854775807L;
        this.pendingTimestampUs = -9223372036854775807L;
        this.buffer = new BufferSlice();
    }

    /**
     * Joins four bytes, most significant first, masking each with 255 to stop sign extension. For
     * example, 00 00 01 02 gives 258. offset + 3 must lie inside the array.
     */
    public static int readInt32BigEndian(int offset, byte[] bytes) {
        return (bytes[offset] & 255) << 24 | (bytes[offset + 1] & 255) << 16 | (bytes[offset + 2] & 255) << 8 | bytes[offset + 3] & 255;
    }

    // Reads a 33-bit timestamp from the 9 bytes at the current position without advancing it
    public static long parseTimestamp(BufferSlice data) {
        // Saved so the position can be restored after the 9-byte read.
        int position = data.position;
        int bytesLeft = data.bytesLeft();
        long timestamp;
        // With fewer than 9 bytes left, nothing is read and -9223372036854775807 is returned.
        if (bytesLeft < 9) {
            timestamp = -9223372036854775807L;
        } else {
            byte[] bytes = new byte[9];
            data.readBytes(0, bytes, 9);
            data.setPosition(position);
            // Each check tests fixed marker bits, and any mismatch returns -9223372036854775807.
            // Here bytes[0] & 196 must equal 68, meaning the top two bits are 01 and bit 2 is set.
            if ((bytes[0] & 196) != 68) {
                timestamp = -9223372036854775807L;
            } else if ((bytes[2] & 4) != 4) {
                timestamp = -9223372036854775807L;
            } else if ((bytes[4] & 4) != 4) {
                timestamp = -9223372036854775807L;
            } else if ((bytes[5] & 1) != 1) {
                timestamp = -9223372036854775807L;
            } else if ((bytes[8] & 3) != 3) {
                timestamp = -9223372036854775807L;
            } else {
                long highBits = (long) (bytes[0] & 56) >> 3;
                // Bits 5-3 of byte 0 go to bits 32-30 and bits 1-0 to bits 29-28. All of byte 1
                // goes to bits 27-20, and bits 7-3 of byte 2 go to bits 19-15.
                timestamp = highBits << 30 | (long) (bytes[0] & 3) << 28 | (long) (bytes[1] & 255) << 20 | (long) ((bytes[2] & 248) >> 3) << 15;
                long middleBits = (long) (bytes[2] & 3);
                // Bits 1-0 of byte 2 go to bits 14-13, all of byte 3 to bits 12-5, and bits 7-3 of
                // byte 4 to bits 4-0, completing 33 bits.
                timestamp |= (long) (bytes[3] & 255) << 5 | middleBits << 13 | (long) (bytes[4] & 248) >> 3;
            }
        }

        return timestamp;
    }

    /**
     * Whatever the variant, the same steps run: the buffer is reset over the empty array with its
     * length as the limit, dataWritten is set and the input's peek position is rewound.
     */
    public final void writeDefaultData(MediaInput input) {
        byte[] emptyBytes;
        BufferSlice buffer;
        switch (variant) {
            case 0:
                emptyBytes = ByteConstants.EMPTY_BYTES;
                buffer = this.buffer;
                buffer.getClass();
                buffer.reset(emptyBytes.length, emptyBytes);
                this.dataWritten = true;
                input.resetPeekPosition();
                break;
            case 1:
            default:
                emptyBytes = ByteConstants.EMPTY_BYTES;
                buffer = this.buffer;
                buffer.getClass();
                buffer.reset(emptyBytes.length, emptyBytes);
                this.dataWritten = true;
                input.resetPeekPosition();
        }
    }
}
