/*
 * Declares a ByteReader that can also be peeked ahead of its read position. Read, skip and
 * peek-into-buffer each come in a plain form and, for read and skip, a form that takes an
 * allowEndOfInput flag and returns a boolean. The read position, the peek position and the total
 * length are all reported as longs.
 */
package unnamed;

public interface ExtractorInput extends ByteReader {
    void resetPeekPosition();

    void advancePeekPosition(int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    long getLength();

    long getPosition();

    void peekFully(int offset, byte[] target, int length);

    boolean skipFullyAllowEnd(int length, boolean allowEndOfInput);

    boolean readFullyAllowEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    long getPeekPosition();

    void skipFully(int length);

    int peek(int offset, byte[] target, int length);

    int skip(int length);
}
