package unnamed;

/**
 * An item TaskRunner's map (type 13) keeps under the first of its ids.
 */
public final class CacheItem {
    public final long[] delegate;

    public CacheItem(long[] ids) {
        this.delegate = ids;
    }
}
