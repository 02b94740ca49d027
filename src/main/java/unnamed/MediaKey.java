/*
 * Identifies media by id and quality for use as a hash key; url is carried but ignored by equals
 * and hashCode.
 */
package unnamed;

public final class MediaKey {

    public final long id;
    public final String url;
    public final int quality;

    public MediaKey(String url, int quality, long id) {
        this.id = id;
        this.url = url;
        this.quality = quality;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MediaKey)) return false;
        MediaKey key = (MediaKey) obj;
        return key.id == id && key.quality == quality;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of id, which stays consistent with equals because equal keys
        // share id.
        return (int) id;
    }
}
