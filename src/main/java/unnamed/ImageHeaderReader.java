package unnamed;

import java.io.IOException;

/**
 * Reads an image header byte by byte from a stream (TaskRunner over an InputStream): unsigned
 * bytes and big-endian shorts, a run of bytes, or a skip.
 */
public interface ImageHeaderReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
