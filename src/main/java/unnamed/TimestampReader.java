package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;

/**
 * Reads the system clock reference (SCR) of an MPEG-2 program stream pack header.
 */
public final class TimestampReader {
    private static final int SCR_LENGTH = 9;

    private TimestampReader() {
    }

    /**
     * Reads the 33-bit SCR base that starts at the packet's position, just after the pack start
     * code, without moving the position. Returns C.TIME_UNSET when fewer than 9 bytes are left or
     * the marker bits of an MPEG-2 pack header are not set.
     */
    public static long readScr(ParsableByteArray packet) {
        int position = packet.getPosition();
        if (packet.bytesLeft() < SCR_LENGTH) {
            return C.TIME_UNSET;
        }
        byte[] b = new byte[SCR_LENGTH];
        packet.readBytes(b, 0, SCR_LENGTH);
        packet.setPosition(position);
        // '01' prefix and the marker bits between the SCR fields (ISO/IEC 13818-1, pack_header).
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return C.TIME_UNSET;
        }
        return (((b[0] & 0x38L) >> 3) << 30)
                | ((b[0] & 0x03L) << 28)
                | ((b[1] & 0xFFL) << 20)
                | (((b[2] & 0xF8L) >> 3) << 15)
                | ((b[2] & 0x03L) << 13)
                | ((b[3] & 0xFFL) << 5)
                | ((b[4] & 0xF8L) >> 3);
    }
}
