package unnamed;

/**
 * Merged holder chosen by kind; kind 19 is TaskRunner's composite of message schema sources, tried
 * in order.
 */
public final class CompositeParser {
    public final int kind;
    public final Object[] parts;

    public CompositeParser(int kind, Object[] parts) {
        this.kind = kind;
        this.parts = parts;
    }
}
