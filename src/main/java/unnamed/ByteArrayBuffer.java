/*
 * Wraps a heap byte array in a ByteBuffer for getBuffer; the constructors leave that ByteBuffer
 * spanning the whole array and keep the active range in the inherited position and limit.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteArrayBuffer extends ArrayBackedBuffer implements ByteBufferProvider {

    public final ByteBuffer buffer;
    
    public ByteArrayBuffer(int size) {
    	super(new byte[size], 2);
        buffer = ByteBuffer.wrap(bytes);
        ((Buffer) buffer).position(0);
        ((Buffer) buffer).limit(buffer.capacity());
    }

    public ByteArrayBuffer(ByteBuffer b) {
        super(b.array(), 0);
        if (b.isDirect()) {
            throw new IllegalArgumentException();
        }
        buffer = b;
        // E.g. b at 4..10 of capacity 16 yields position 4 and limit 10 here, and b itself is then
        // reset to 0..16.
        position = b.position();
        limit = b.limit();
        ((Buffer) b).position(0);
        ((Buffer) b).limit(b.capacity());
    }

    @Override
    public final ByteBuffer getBuffer() {
        return buffer;
    }

}
