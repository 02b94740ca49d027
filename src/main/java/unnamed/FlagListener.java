/*
 * Reacts to a message by switching a shared FlagState on or off, depending on the kind fixed at
 * construction.
 */
package unnamed;

import java.util.Map;

public final class FlagListener implements MessageHandler {
    public final int kind;
    public final RequestDependencies owner;

    public FlagListener(RequestDependencies owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onEvent(Object event, Map map) {
        int i = this.kind;
        // The event must be an AdWebView, or this cast throws ClassCastException.
        AdWebView adWebView = (AdWebView) event;
        switch (i) {
            // Kind 0 sets the flag and then calls update().
            case 0:
                FlagState flagState = owner.store;
                flagState.active = true;
                flagState.update();
                break;
            default:
                // Any kind other than 0 only clears the flag and does not call update().
                owner.store.active = false;
                break;
        }
    }
}
