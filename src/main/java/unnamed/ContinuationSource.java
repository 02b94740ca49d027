/*
 * Presents the payload of an HTTP/2 header block that spans CONTINUATION frames as one byte
 * stream, so the reader never sees frame boundaries. Each read either copies bytes left in the
 * current frame or, once that frame is drained, skips its padding and parses the next 9-byte frame
 * header from the BufferedInput. The public fields carry frame state between reads. They start at
 * zero, so the first read parses a header unless a caller sets them first.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements ReadableSource {
    public final BufferedInput source;
    public int length;
    public int flags;
    public int paddingLength;
    public int bytesLeftInFrame;
    public int lastStreamId;

    public ContinuationSource(BufferedInput source) {
        NullChecks.checkNotNull(source, "source");
        this.source = source;
    }

    @Override  // unnamed.ReadableSource
    public final TimeoutPolicy timeout() {
        return this.source.timeout();
    }

    /**
     * Leaves the underlying source open.
     */
    @Override
    public final void close() {
    }

    @Override  // unnamed.ReadableSource
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            NullChecks.checkNotNull(sink, "sink");
            int previousStreamId;
            int streamId;
            do {
                if(this.bytesLeftInFrame != 0) {
                    // Reads at most what remains of this frame. For example, byteCount 100 with 30
                    // bytes left reads up to 30.
                    long read = this.source.read(sink, Math.min(byteCount, ((long)this.bytesLeftInFrame)));
                    if(read == -1L) {
                        return -1L;
                    }
                    this.bytesLeftInFrame -= ((int)read);
                    return read;
                }
                this.source.skip(((long)this.paddingLength));
                this.paddingLength = 0;
                // Flag bit 0x4 is END_HEADERS: after the last frame is drained, the block ends and
                // -1 is returned.
                if((this.flags & 4) != 0) {
                    return -1L;
                }
                previousStreamId = this.lastStreamId;
                // Header layout is a 24-bit length, a type byte, a flags byte, then a 31-bit
                // stream id with the reserved high bit masked off.
                this.length = ByteUtils.readMedium(this.source);
                this.bytesLeftInFrame = this.length;
                int type = this.source.readByte() & 0xFF;
                this.flags = this.source.readByte() & 0xFF;
                Logger logger = Http2FrameReader.logger;
                if(logger.isLoggable(Level.FINE)) {
                    ByteData marker = FrameLogger.marker;
                    logger.fine(FrameLogger.formatFrame(this.lastStreamId, this.length, type, this.flags, true));
                }
                streamId = this.source.readInt() & 0x7FFFFFFF;
                this.lastStreamId = streamId;
                // Only CONTINUATION frames (type 9) may follow. If the stream id matches, the loop
                // goes back to read this frame's payload; if it differs, control falls through to
                // the error.
                if(type != 9) {
                    throw new IOException(JsonBuilder.describe(type, " != TYPE_CONTINUATION"));
                }
            }
            while(streamId == previousStreamId);
            throw new IOException("TYPE_CONTINUATION streamId changed");
        }
        catch(Throwable thrown) {
            // Every failure, including the IOExceptions above, leaves through rethrow unchanged.
            throw ContinuationSource.rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
