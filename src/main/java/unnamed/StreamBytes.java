/*
 * Reads a whole InputStream into one byte array. readAllBytes fills a queue of growing buffers,
 * then joinChunks copies them in order into an array of the exact byte count, capped at 2147483639
 * bytes, eight below Integer.MAX_VALUE.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamBytes {
    static {
        new StreamHelper(0);
    }

    public static byte[] joinChunks(ArrayDeque chunks, int i) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }

        byte[] first = (byte[]) chunks.remove();
        int length = first.length;
        int remaining = i - length;
        // The first buffer is returned uncopied only when it holds exactly the total.
        if (length == i) {
            return first;
        }
        // copyOf keeps the first buffer's bytes and sizes the result to the total. An empty stream
        // gives a total of 0, so remaining is negative and the loop is skipped.
        byte[] result = Arrays.copyOf(first, i);

        while (remaining > 0) {
            byte[] chunk = (byte[]) chunks.remove();
            int count = Math.min(remaining, chunk.length);
            System.arraycopy(chunk, 0, result, i - remaining, count);
            remaining -= count;
        }

        return result;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ArrayDeque chunks = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first buffer is 128 bytes, and later sizes run 512, 2048,
        // 8192, 16384, then keep doubling.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int i = 0;
        while (i < 2147483639) {
            int size = Math.min(chunkSize, 2147483639 - i);
            byte[] buffer = new byte[size];
            chunks.add(buffer);
            int offset = 0;
            while (offset < size) {
                int read = inputStream.read(buffer, offset, size - offset);
                if (read == -1) {
                    return joinChunks(chunks, i);
                }
                offset += read;
                i += read;
            }
            // Chunks grow fourfold while small, then double
            chunkSize = IntUtils.clampToInt((long) chunkSize * (chunkSize < 4096 ? 4 : 2));
        }
        // Reaching the cap probes one more byte, and any further byte throws instead of
        // truncating.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(chunks, 2147483639);
    }
}
