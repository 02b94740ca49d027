/*
 * Adds nothing to ValueValidator; the maximum size passes straight to its constructor.
 */
package unnamed;

public final class SizedLruCache extends ValueValidator {
    public SizedLruCache(int maxSize) {
        super(maxSize);
    }
}
