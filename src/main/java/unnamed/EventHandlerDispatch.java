/*
 * Adapts nine static EventHandlers methods to the ValueCallback interface. The mode chosen at
 * construction picks one handler, and each invoke passes the stored target along with the argument
 * cast to EventArgs.
 */
package unnamed;

import yads.EventArgs;
import yads.EventHandlers;
import yads.EventTarget;
import yads.ValueCallback;

public final class EventHandlerDispatch implements ValueCallback {
    /**
     * Modes 0 to 7 select handleMode0 to handleMode7. Any other value, negatives included, selects
     * handleMode8.
     */
    public final int mode;
    public final EventTarget target;

    public EventHandlerDispatch(EventTarget target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A non-EventArgs argument throws ClassCastException before the handler runs,
                // while null passes the cast unchanged.
                EventHandlers.handleMode0(this.target, (EventArgs) obj);
                return;
            case 1:
                EventHandlers.handleMode1(this.target, (EventArgs) obj);
                return;
            case 2:
                EventHandlers.handleMode2(this.target, (EventArgs) obj);
                return;
            case 3:
                EventHandlers.handleMode3(this.target, (EventArgs) obj);
                return;
            case 4:
                EventHandlers.handleMode4(this.target, (EventArgs) obj);
                return;
            case 5:
                EventHandlers.handleMode5(this.target, (EventArgs) obj);
                return;
            case 6:
                EventHandlers.handleMode6(this.target, (EventArgs) obj);
                return;
            case 7:
                EventHandlers.handleMode7(this.target, (EventArgs) obj);
                return;
            default:
                EventHandlers.handleMode8(this.target, (EventArgs) obj);
                return;
        }
    }
}
