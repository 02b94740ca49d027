/*
 * Builder that only passes the given default instance to GeneratedBuilder.
 */
package unnamed;

public final class ScopedProtoHolder extends GeneratedBuilder {

    public ScopedProtoHolder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
