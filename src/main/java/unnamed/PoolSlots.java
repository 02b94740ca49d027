package unnamed;

/**
 * One thread's two pooled buffers (ThreadLocalFactory type 5): the primary slot, taken first, and
 * an overflow slot.
 */
public final class PoolSlots {
    public Object primary;
    public Object overflow;
}
