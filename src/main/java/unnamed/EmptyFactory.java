package unnamed;

/**
 * A schema source that serves no message type (kind 0), the fallback TaskRunner puts last in its
 * composite.
 */
public final class EmptyFactory {
    public final int kind;

    public EmptyFactory(int kind) {
        this.kind = kind;
    }
}
