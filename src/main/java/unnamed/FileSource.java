/*
 * Reads a shared FileAccessor as a byte source from this source's own position, appending the
 * bytes into a SegmentedBuffer. Several sources can share one handle. Each read holds the handle's
 * monitor across seek and read, so no other source that syncs on the handle moves the file offset
 * between those two calls. close decrements the handle's openCount under its lock. Each read
 * advances the position by its result, and once the source is closed, read throws
 * IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileSource implements ByteSource {
    public final FileAccessor fileHandle;
    public long position;
    public boolean closed;

    public FileSource(FileAccessor fileHandle, long position) {
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public final void close() throws IOException {
        FileAccessor handle = this.fileHandle;
        // A second close does nothing, so openCount drops only once per source.
        if (!this.closed) {
            this.closed = true;
            ReentrantLock lock = handle.lock;
            boolean closeFile;
            lock.lock();
            try {
                int i = handle.openCount - 1;
                handle.openCount = i;
                closeFile = i == 0 && handle.closed;
            } finally {
                lock.unlock();
            }
            // the last open source closes the file of an already closed handle
            if (closeFile) {
                synchronized (handle) {
                    handle.file.close();
                }
            }
        }
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final long read(SegmentedBuffer sink, long byteCount) {
        try {
            long result;
            if (!this.closed) {
                FileAccessor handle = this.fileHandle;
                long start = this.position;
                // A negative count is rejected; a count of 0 returns 0 without touching the file.
                if (!(byteCount >= 0)) {
                    throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
                }
                long end = start + byteCount;
                long current = start;
                while (true) {
                    if (current < end) {
                        // Each pass fills at most the free room of one 8192-byte segment; for
                        // example, with byteCount 10000 and an empty tail, 8192 bytes go into one
                        // segment and 1808 into the next.
                        BufferSegment segment = sink.writableSegment(1);
                        byte[] array = segment.data;
                        int offset = segment.limit;
                        int min = (int) Math.min(end - current, 8192 - offset);
                        int bytesRead;
                        synchronized (handle) {
                            handle.file.seek(current);
                            bytesRead = 0;
                            // Loops because file.read may return fewer bytes than asked. End of
                            // file stops the loop, and -1 marks a chunk that got no bytes at all.
                            while (bytesRead < min) {
                                int read = handle.file.read(array, offset + bytesRead, min - bytesRead);
                                if (read != -1) {
                                    bytesRead += read;
                                    continue;
                                }
                                if (bytesRead == 0) {
                                    bytesRead = -1;
                                }
                                break;
                            }
                        }
                        if (bytesRead == -1) {
                            // A segment left empty is unlinked and recycled, so the sink keeps no
                            // empty segment.
                            if (segment.pos == segment.limit) {
                                sink.head = segment.pop();
                                SegmentRecycler.recycle(segment);
                            }
                            // End of file before any byte gives -1; after some bytes it gives the
                            // partial count, so 300 bytes followed by end of file returns 300.
                            if (start == current) {
                                result = -1;
                                break;
                            }
                            result = current - start;
                            break;
                        } else {
                            segment.limit += bytesRead;
                            long readCount = bytesRead;
                            current += readCount;
                            sink.size += readCount;
                        }
                    } else {
                        result = current - start;
                        break;
                    }
                }
                // A result of -1 leaves the position unchanged; otherwise the position moves past
                // the bytes just read.
                if (result != -1) {
                    this.position += result;
                }
                return result;
            }
            throw new IllegalStateException("closed");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
