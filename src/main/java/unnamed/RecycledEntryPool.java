/*
 * Returns each RecyclableEntry given to recycle to the shared RecyclableEntry.pool while holding
 * that pool's lock; the second argument is ignored.
 */
package unnamed;

public final class RecycledEntryPool extends SizedCache {
  public RecycledEntryPool(long idleTimeout) {
    super(idleTimeout);
  }

  @Override
  public final void recycle(Object obj, Object unused) {
    RecyclableEntry data = (RecyclableEntry) obj;
    synchronized (RecyclableEntry.pool) {
      RecyclableEntry.pool.offer(data);
    }
  }
}
