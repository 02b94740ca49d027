/*
 * Single-method interface whose implementers provide a no-argument release().
 */
package unnamed;

public interface Releasable {
    void release();
}
