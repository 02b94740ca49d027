/*
 * Passes every write and flush straight to one FileOutputStream. Closing happens only once: it
 * flushes, forces the file descriptor to storage, then closes the underlying stream.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file output stream that syncs the file descriptor to disk when closed.
 */
public final class SyncingFileOutputStream extends OutputStream {
    /**
     * Makes close idempotent; it is set before any I/O in close.
     */
    public boolean closed = false;

    public final FileOutputStream stream;

    public SyncingFileOutputStream(File file) throws FileNotFoundException {
        this.stream = new FileOutputStream(file);
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream out = stream;
        // A repeated close returns without touching the stream.
        if (closed) {
            return;
        }
        closed = true;
        flush();
        try {
            // A sync failure is logged and not rethrown, so the stream below is still closed.
            out.getFD().sync();
        }
        catch (IOException e) {
            ErrorLog.log("Failed to sync file descriptor:", e);
        }
        out.close();
    }

    @Override
    public final void flush() throws IOException {
        stream.flush();
    }

    @Override
    public final void write(int oneByte) throws IOException {
        stream.write(oneByte);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        stream.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        stream.write(buffer, offset, count);
    }
}
