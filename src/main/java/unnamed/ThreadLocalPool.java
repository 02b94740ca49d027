/*
 * Buffer pool that keeps recycled ByteStrings in primary, secondary and overflow slots obtained
 * from localPool; each obtain method first tries its own slot, then overflow if that buffer fits,
 * and otherwise creates a fresh buffer through the base class.
 */
package unnamed;

public final class ThreadLocalPool extends BufferPool {

    public final ThreadLocalFactory localPool;

    public ThreadLocalPool(int maxSize, int firstIndex, int lastIndex, int growthRate, int maxGrowth) {
        super(maxSize, firstIndex, lastIndex, growthRate, maxGrowth);
        this.localPool = new ThreadLocalFactory(5);
    }

    @Override
    public final ByteString obtainCached() {
        PoolSlots slots = (PoolSlots) this.localPool.get();

        ByteString obj = slots.primary;
        // recycle places a buffer in primary only after matchesCached passes, so it is returned
        // without another check.
        if (obj != null) {
            slots.primary = null;
            return obj;
        }

        obj = slots.overflow;
        if (obj != null && matchesCached(obj)) {
            obj = slots.overflow;
            slots.overflow = null;
            return obj;
        }

        return createCached();
    }

    @Override
    public final ByteString obtainOfSize(int size) {
        PoolSlots slots = (PoolSlots) this.localPool.get();

        ByteString obj = slots.overflow;
        // Overflow is reused here only on exact capacity; e.g. a request for 4096 skips an
        // overflow buffer of 8192 and creates a new one.
        if (obj != null && obj.capacity() == size) {
            obj = slots.overflow;
            slots.overflow = null;
            return obj;
        }

        return createOfSize(size);
    }

    @Override
    public final ByteString obtainAny() {
        PoolSlots slots = (PoolSlots) this.localPool.get();

        ByteString obj = slots.secondary;
        if (obj != null) {
            slots.secondary = null;
            return obj;
        }

        obj = slots.overflow;
        if (obj != null && matchesAny(obj)) {
            obj = slots.overflow;
            slots.overflow = null;
            return obj;
        }

        return createAny();
    }

    @Override
    public final void recycle(ByteString byteString) {
        byteString.clear();
        // The buffer is cleared even when it is then dropped; read-only or shared buffers are
        // never pooled.
        if (byteString.isReadOnly() || ((BufferSink) byteString).isShared()) {
            return;
        }

        PoolSlots slots = (PoolSlots) this.localPool.get();
        // Slot order is secondary, then primary, then overflow; a buffer that fits neither free
        // slot replaces whatever overflow held.
        if (slots.secondary == null && matchesAny(byteString)) {
            slots.secondary = byteString;
        } else if (slots.primary == null && matchesCached(byteString)) {
            slots.primary = byteString;
        } else {
            slots.overflow = byteString;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{{");
        sb.append(this.lowerBound);
        sb.append(",");
        return GestureHelper3.appendIntString(sb, this.upperBound, "}}");
    }
}
