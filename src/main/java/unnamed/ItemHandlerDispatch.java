/*
 * Routes a ValueCallback invoke to one of four ItemHandlers methods, chosen by the mode fixed at
 * construction. The stored owner and event context are passed along with the argument cast to
 * EventItem.
 */
package unnamed;

import yads.EventContext;
import yads.EventItem;
import yads.EventOwner;
import yads.ItemHandlers;
import yads.ValueCallback;

public final class ItemHandlerDispatch implements ValueCallback {
    /**
     * Modes 0 to 2 each have their own handler. Every other value, including negatives, selects
     * handleMode3.
     */
    public final int mode;
    public final EventOwner owner;
    public final EventContext eventContext;

    public ItemHandlerDispatch(EventOwner owner, EventContext eventContext, int i) {
        this.mode = i;
        this.owner = owner;
        this.eventContext = eventContext;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A non-EventItem argument throws ClassCastException before any handler runs.
                ItemHandlers.handleMode0(this.owner, this.eventContext, (EventItem) obj);
                return;
            case 1:
                ItemHandlers.handleMode1(this.owner, this.eventContext, (EventItem) obj);
                return;
            case 2:
                ItemHandlers.handleMode2(this.owner, this.eventContext, (EventItem) obj);
                return;
            default:
                ItemHandlers.handleMode3(this.owner, this.eventContext, (EventItem) obj);
                return;
        }
    }
}
