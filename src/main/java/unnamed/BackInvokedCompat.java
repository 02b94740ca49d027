/*
 * Wraps the platform's back-invoked callback API. It gets an activity's dispatcher, registers an
 * adapter that forwards back events to a CoordinatorHost, and later unregisters a callback, with
 * ViewState casting the untyped arguments.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {

    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object obj, CoordinatorHost coordinatorHost) {
        Objects.requireNonNull(coordinatorHost);
        BackInvokedCallbackAdapter callback = new BackInvokedCallbackAdapter(0, coordinatorHost);
        // Priority 1000000 equals the platform's overlay priority, so this callback runs ahead of
        // callbacks registered at the default priority.
        ViewState.asDispatcher(obj).registerOnBackInvokedCallback(1000000, callback);
        return callback;
    }

    public static void unregisterCallback(Object obj, Object obj2) {
        OnBackInvokedCallback callback = ViewState.asCallback(obj2);
        ViewState.asDispatcher(obj).unregisterOnBackInvokedCallback(callback);
    }
}
