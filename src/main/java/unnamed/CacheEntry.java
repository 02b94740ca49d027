/*
 * Records a cached item's name, path, size, encryption flag and timestamp. Only completed can
 * change after construction. The short constructor defaults to unencrypted with timestamp 0.
 */
package unnamed;

public final class CacheEntry {
    public final String name;
    public final String path;
    public final long size;
    public boolean completed;
    public final boolean encrypted;
    public final long timestamp;

    public CacheEntry(String name, String path, long size, boolean encrypted, long timestamp) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.completed = false;
        this.encrypted = encrypted;
        this.timestamp = timestamp;
    }

    public CacheEntry(String name, String path, long size) {
        this(name, path, size, false, 0L);
    }
}
