/*
 * Single operation that starts work and returns its result as a ListenableFuture.
 */
package unnamed;

public interface ResultTask {
    ListenableFuture run();
}
