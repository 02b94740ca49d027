/*
 * Declares byte-input operations on top of media3's DataReader: full reads and peeks that take a
 * throwEOF flag, skipping, and queries for position, peek position, bytes read and length.
 */
package unnamed;

import androidx.media3.common.DataReader;

/**
 * 输入字节流
 */
public interface StreamInputBuffer extends DataReader {

    void skipFully(int length);

    boolean readFullyAllowEnd(byte[] target, int offset, int length, boolean throwEOF);

    int readFromBuffer(int length, byte[] target, int offset);

    boolean peekFullyAllowEnd(byte[] target, int offset, int length, boolean throwEOF);

    void writeBytes(int length, byte[] target, int offset);

    void putBytes(int length, byte[] target, int offset);

    long getPosition();

    long getPeekPosition();

    int getBytesRead();

    long getLength();

    void resetPeekPosition();

    void advancePeekPosition(int length);

}
