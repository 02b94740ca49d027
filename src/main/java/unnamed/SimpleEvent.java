package unnamed;

/**
 * An app-wide event that carries only its type, sent through UiEvents.
 */
public final class SimpleEvent {
    public final int type;

    public SimpleEvent(int type) {
        this.type = type;
    }
}
