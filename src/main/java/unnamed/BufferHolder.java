/*
 * Pairs an integer type tag with a ByteBuffer; both references are fixed at construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferHolder {

    public final int type;

    public final ByteBuffer buffer;

    public BufferHolder(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
