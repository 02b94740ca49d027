/*
 * Declares a loading source that reports buffer positions, decides whether to keep loading and
 * re-evaluates its buffer.
 */
package unnamed;

public interface PlaybackLoader {
    long getBufferedPositionUs();
    long getNextLoadPositionUs();
    boolean shouldContinueLoading(LoadingRequest param);
    boolean isLoading();
    void reevaluateBuffer(final long param);
}
