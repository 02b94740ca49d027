/*
 * Keeps released byte and char arrays in one shared deque and hands them back last-in first-out,
 * allocating a new array when the deque is empty. The pooledSize counter is checked against
 * BufferPoolLimits.maxTotalSize before an array is admitted. Byte arrays are counted as half their
 * length and char arrays at full length. Every read or write of pooledSize and the deque happens
 * under the instance lock.
 */
package unnamed;

/**
 * A pool of reusable byte and char arrays whose total pooled size is bounded.
 */
public abstract class BufferPool {

    /**
     * Running total of admitted arrays. Recycling a 100-byte array adds 50, and obtaining it
     * subtracts the same 50.
     */
    public int pooledSize;
    public final BufferDeque pool;

    /**
     * Every kind value, including 1, gets a new empty BufferDeque.
     */
    public BufferPool(int kind) {
        switch (kind) {
            case 1:
                pool = new BufferDeque();
                return;
            default:
                pool = new BufferDeque();
                return;
        }
    }

    public void recycleBytes(byte[] buffer) {
        Preconditions.checkNotNull(buffer, "array");
        synchronized (this) {
            // Admission tests the full length with a strict bound: with a limit of 1000 and
            // pooledSize 900, a 100-element array gives 1000, which is not below 1000, so the
            // array is not pooled.
            if (pooledSize + buffer.length < BufferPoolLimits.maxTotalSize) {
                pooledSize += buffer.length / 2;
                pool.addLast(buffer);
            }
        }
    }

    public void recycleChars(char[] buffer) {
        Preconditions.checkNotNull(buffer, "array");
        synchronized (this) {
            if (pooledSize + buffer.length < BufferPoolLimits.maxTotalSize) {
                pooledSize += buffer.length;
                pool.addLast(buffer);
            }
        }
    }

    public byte[] obtainBytes(int minSize) {
        byte[] buffer = null;
        synchronized (this) {
            // Taking from the tail returns the most recently recycled array first.
            buffer = (byte[]) (pool.isEmpty() ? null : pool.removeLast());
            if (buffer != null) {
                pooledSize -= buffer.length / 2;
            }
        }

        // minSize is used only here, when nothing was pooled; a pooled array is returned at
        // whatever length it has.
        if (buffer == null) {
            buffer = new byte[minSize];
        }

        return buffer;
    }

    public char[] obtainChars(int minSize) {
        char[] buffer = null;
        synchronized (this) {
            buffer = (char[]) (pool.isEmpty() ? null : pool.removeLast());
            if (buffer != null) {
                pooledSize -= buffer.length;
            }
        }

        if (buffer == null) {
            buffer = new char[minSize];
        }

        return buffer;
    }
}
