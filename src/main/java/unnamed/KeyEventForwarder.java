/*
 * Forwards a key event to the host's dispatchKeyEventToSuper and returns its result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventSuperDispatcher {

    public final KeyEventHost delegate;

    public KeyEventForwarder(KeyEventHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEventToSuper(event);
    }
}
