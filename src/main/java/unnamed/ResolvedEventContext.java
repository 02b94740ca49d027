/*
 * Immutable record of an event's target, listener, handler and flags, all set once in the
 * constructor; flags is a boxed Integer, so it can be null.
 */
package unnamed;

public final class ResolvedEventContext extends EventContextBase {
    public final ClientInfoWrapper listener;
    public final EventTarget target;
    public final EventHandler handler;
    public final Integer flags;

    public ResolvedEventContext(EventTarget target, ClientInfoWrapper listener, EventHandler handler, Integer flags) {
        this.target = target;
        this.listener = listener;
        this.handler = handler;
        this.flags = flags;
    }
}
