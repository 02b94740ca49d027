/*
 * Reads sample bytes into a fixed 4096-byte scratch buffer and then drops them, and skips slice
 * data without copying it; format and metadata calls do nothing. readFromDataReader goes straight
 * to read, and appendFromBuffer hands the slice, this sink and the length to
 * CapacityGrowth.forwardSampleData.
 */
package unnamed;

import java.io.EOFException;

/**
 * Track output that reads and discards all sample data.
 */
public final class ExtractorOutputSink implements TrackOutput {
    /**
     * Reused on every read; its contents are never read back.
     */
    public final byte[] buffer = new byte[4096];

    @Override
    public final void format(androidx.media3.common.Format trackFormat) {
    }

    @Override
    public final int read(ByteReader reader, int i, boolean z) {
        try {
            byte[] bArr = this.buffer;
            // Each call reads at most 4096 bytes, so a request for 10000 returns at most 4096 and
            // the caller has to call again for the rest.
            int i2 = reader.read(bArr, 0, Math.min(bArr.length, i));
            if (i2 != -1) {
                return i2;
            }
            // On end of input, z decides the result: true returns -1, and false raises
            // EOFException.
            if (z) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, so EOFException and any
            // reader exception propagate even though read declares no checked exceptions. The
            // throw keyword lets the compiler see that this branch ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void sampleData(BufferSlice data, int length, int part) {
        // Advances the slice past length bytes, discarding them.
        data.skipBytes(length);
    }

    @Override
    public final void sampleMetadata(long j, int i, int i2, int i3, SampleCryptoInfo cryptoInfo) {
    }

    @Override
    public final void appendFromBuffer(int length, BufferSlice data) {
        CapacityGrowth.forwardSampleData(this, data, length);
    }

    @Override
    public final int readFromDataReader(ByteReader reader, int length, boolean allowEndOfStream) {
        return read(reader, length, allowEndOfStream);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
