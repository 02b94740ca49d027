/*
 * Volatile released flag; checkNotReleased throws IllegalStateException once it is true.
 */
package unnamed;

public final class ReleasableGuard {
    public volatile boolean mReleased;

    public final void checkNotReleased() {
        if (this.mReleased) {
            throw new IllegalStateException("Already released");
        }
    }
}
