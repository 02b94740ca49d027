/*
 * Immutable key that pairs a Key with a primary flag. Two instances are equal only when both parts
 * match, and hashCode mixes both parts so equal keys hash alike.
 */
package unnamed;

public final class CacheKey {
    public final Key key;
    public final boolean primary;

    public CacheKey(Key key, boolean primary) {
        this.key = key;
        this.primary = primary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) return false;
        CacheKey other = (CacheKey) (obj);
        return other.key.equals(this.key) && other.primary == this.primary;
    }

    @Override
    public final int hashCode() {
        return (key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(primary).hashCode();
    }
}
