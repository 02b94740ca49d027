/*
 * Wraps an upstream DataSource4 whose stream interleaves payload with metadata blocks, so callers
 * see only payload bytes. Every chunkSize payload bytes, read consumes a length byte and the
 * metadata block after it, trims zero padding, and writes the remaining bytes as one timed sample
 * to the TimedSampleWriter. The remaining counter carries chunk position between read calls.
 * Listener, header and URI calls pass straight to upstream.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class LengthPrefixedDataSource implements DataSource4 {
    /**
     * Reused for each length byte, so no array is allocated per chunk.
     */
    public final byte[] singleByte = new byte[1];
    public final int chunkSize;
    public final DataSource4 upstream;
    public final TimedSampleWriter output;
    /**
     * Starts at chunkSize, so the stream is taken to open with payload, not with a length byte.
     */
    public int remaining;

    public LengthPrefixedDataSource(DataSource4 upstream, int chunkSize, TimedSampleWriter output) {
        // Must be positive; zero would make every read start at a chunk boundary.
        ArgumentChecks.checkArgument(chunkSize > 0);
        this.upstream = upstream;
        this.chunkSize = chunkSize;
        this.output = output;
        this.remaining = chunkSize;
    }

    @Override
    public final void addTransferListener(TransferObserver p) {
        // getClass raises NullPointerException for a null listener before upstream sees it.
        p.getClass();
        this.upstream.addTransferListener(p);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        if (this.remaining == 0) {
            // Each chunk is preceded by a metadata block whose length is the first byte times 16.
            if (this.upstream.read(this.singleByte, 0, 1) == -1) {
                return -1;
            }
            // The & 255 stops bytes above 127 going negative: byte 3 gives 3 << 4 = 48 bytes, byte
            // 0xFF gives 4080.
            int i3 = (this.singleByte[0] & 255) << 4;
            // A zero length byte has no block after it; only the counter is reset.
            if (i3 != 0) {
                byte[] bArr2 = new byte[i3];
                int i4 = i3;
                int i5 = 0;
                // Upstream may return fewer bytes than asked, so this loops until the block is
                // full; end of stream partway returns -1 for the whole read.
                while (i4 > 0) {
                    int read = this.upstream.read(bArr2, i5, i4);
                    if (read == -1) {
                        return -1;
                    }
                    i5 += read;
                    i4 -= read;
                }
                // Drop trailing zero padding.
                while (i3 > 0 && bArr2[i3 - 1] == 0) {
                    i3--;
                }
                // A block made only of zero bytes writes no sample.
                if (i3 > 0) {
                    BufferSlice byteArrayDataInput = new BufferSlice(bArr2, i3);
                    TimedSampleWriter output = this.output;
                    // The first sample is stamped startTimeUs; later ones use the current playback
                    // position, never earlier than startTimeUs.
                    long j = !output.sampleWritten ? output.startTimeUs : Math.max(output.positionSource.getPositionUs(true), output.startTimeUs);
                    int a = byteArrayDataInput.bytesLeft();
                    SampleSink realTimeClock = output.sampleSink;
                    realTimeClock.getClass();
                    realTimeClock.sampleData(a, byteArrayDataInput);
                    realTimeClock.sampleMetadata(j, 1, a, 0, null);
                    // Set only after a sample is written, so later timestamps follow the position
                    // source.
                    output.sampleWritten = true;
                }
            }
            this.remaining = this.chunkSize;
        }
        // The request is capped at remaining so one read never crosses into the next length byte:
        // with remaining 100 and i2 4096, at most 100 bytes are read.
        int read2 = this.upstream.read(bArr, i, Math.min(this.remaining, i2));
        // End of stream leaves remaining unchanged.
        if (read2 != -1) {
            this.remaining -= read2;
        }
        return read2;
    }
}
