/*
 * Lets a caller hand a KeyEvent to the superclass dispatch and get back its boolean result.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventSuperDispatcher {

	public boolean superDispatchKeyEvent(KeyEvent event);
}
