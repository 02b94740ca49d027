/*
 * Stream base subclass that only wraps the single stream source given at construction.
 */
package unnamed;

public final class StreamHolder extends StreamBase {
    public final StreamSource source;

    public StreamHolder(StreamSource streamSource) {
        this.source = streamSource;
    }
}
