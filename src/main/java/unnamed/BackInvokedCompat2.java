/*
 * Wraps the platform OnBackInvokedDispatcher API: it builds a callback around a BackAction, and
 * registers or unregisters callbacks on a dispatcher. Dispatcher and callback are taken as Object
 * and cast here, so callers need no reference to these platform types.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCompat2
{

    public static final BackInvokedCompat2 INSTANCE = new BackInvokedCompat2();

    public final OnBackInvokedCallback createCallback(final BackAction onBackInvoked)
    {
        p93.x(onBackInvoked, "onBackInvoked");
        return new CallbackAdapter(2, onBackInvoked);
    }

    public final void registerCallback(Object dispatcher, int priority, Object callback)
    {
        p93.x(dispatcher, "dispatcher");
        p93.x(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback)
    {
        p93.x(dispatcher, "dispatcher");
        p93.x(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
