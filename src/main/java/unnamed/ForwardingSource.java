package unnamed;

/**
 * Adds no members: its constructor passes the GeneratedMessage2 source straight to
 * GeneratedBuilder.
 */
public final class ForwardingSource extends GeneratedBuilder {
    public ForwardingSource(GeneratedMessage2 sourceObj) {
        super(sourceObj);
    }
}
