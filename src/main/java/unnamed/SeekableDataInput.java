/*
 * Byte-ordered input that can move to an absolute offset by marking the start of the stream and
 * resetting to that mark.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInput extends ByteOrderedDataInput {
    public SeekableDataInput(InputStream inputStream) {
        super(inputStream);
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        // The maximum read limit keeps the start mark valid however far the stream is read.
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableDataInput(byte[] bArr) {
        super(bArr);
        this.stream.mark(Integer.MAX_VALUE);
    }

    public final void seekTo(long offset) throws IOException {
        int position = this.position;
        // Seeking backwards rewinds to the marked start; forward seeks skip from the current position.
        if (position > offset) {
            this.position = 0;
            this.stream.reset();
        } else {
            offset -= (long) position;
        }
        // For example, at position 100, seekTo(40) resets and then skips 40 bytes, while
        // seekTo(150) skips 50 bytes from where it is.
        skipFully((int) offset);
    }
}
