package unnamed;

/**
 * Byte helpers for scanning an MPEG program stream.
 */
public final class MpegPsUtil {
    private MpegPsUtil() {
    }

    /** Reads the big-endian 4-byte value at position, e.g. 00 00 01 BA gives 442 (a pack start). */
    public static int peekInt(int position, byte[] data) {
        return ((data[position] & 0xFF) << 24)
                | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8)
                | (data[position + 3] & 0xFF);
    }
}
