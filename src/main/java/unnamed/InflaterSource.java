/*
 * Inflates DEFLATE data from a buffered source into a segment buffer. read hands the inflater the
 * source's head segment and inflates straight into the sink's tail segment. It then skips from the
 * source only what the inflater took, with bytesHeld counting bytes handed over but not yet
 * skipped. close ends the inflater before closing the source.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that decompresses DEFLATE data read from another source.
 */
public final class InflaterSource implements ByteSource {
    public final Inflater inflater;

    public final BufferedByteSource source;

    public int bytesHeld;
    public boolean closed;

    public InflaterSource(BufferedByteSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final void close() {
        // Later calls return here, so end and the source's close run at most once.
        if (this.closed) return;
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        NullChecks.checkArgumentNotNull(sink, "sink");
        long totalBytesRead = 0;
        while (byteCount >= 0) {
            if (!this.closed) {
                BufferedByteSource localSource = this.source;
                Inflater localInflater = this.inflater;

                if (byteCount != 0) {
                    try {
                        BufferSegment tail = sink.writableSegment(1);
                        // Output fits both the request and the tail segment's free room out of
                        // 8192, e.g. limit 8000 and byteCount 1000 allow 192.
                        int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                        if (localInflater.needsInput() && !localSource.exhausted()) {
                            BufferSegment head = localSource.buffer.head;
                            NullChecks.checkNotNull(head);
                            int limit = head.limit;
                            int pos = head.pos;
                            this.bytesHeld = limit - pos;
                            byte[] data = head.data;
                            localInflater.setInput(data, pos, this.bytesHeld);
                        }
                        int bytesInflated = localInflater.inflate(tail.data, tail.limit, toRead);

                        if (this.bytesHeld != 0) {
                            int remaining = localInflater.getRemaining();
                            // For example, 100 bytes held and 30 still remaining in the inflater
                            // skip 70 from the source and leave bytesHeld at 30.
                            int bytesConsumed = this.bytesHeld - remaining;
                            this.bytesHeld -= bytesConsumed;
                            localSource.skip(bytesConsumed);
                        }

                        if (bytesInflated > 0) {
                            tail.limit += bytesInflated;
                            sink.size += bytesInflated;
                            totalBytesRead = bytesInflated;
                        } else {
                            // With no output, an empty tail segment from writableSegment is
                            // unlinked from the sink and recycled.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentRecycler.recycle(tail);
                            }
                            totalBytesRead = 0;
                        }
                    } catch (DataFormatException e) {
                        throw sneakyThrow(new IOException(e));
                    }
                } else {
                    totalBytesRead = 0;
                }
                if (totalBytesRead > 0L) {
                    return totalBytesRead;
                }
                // Without output, a finished stream or a needed dictionary ends with -1. An
                // exhausted source before that throws EOFException; otherwise the loop runs again.
                if (localInflater.finished() || localInflater.needsDictionary()) {
                    return -1L;
                }
                if (localSource.exhausted()) throw sneakyThrow(new EOFException("source exhausted prematurely"));
            } else {
                throw new IllegalStateException("closed");
            }
        }
        // Reached only for a negative byteCount, as byteCount never changes inside the loop.
        throw new IllegalArgumentException(BundleFactory.concat(byteCount, "byteCount < 0: ").toString());
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the checked IOException and EOFException leave read
        // without a throws clause.
        throw (T) thrown;
    }
}
