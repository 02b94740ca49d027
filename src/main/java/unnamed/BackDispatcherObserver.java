/*
 * Connects the activity's platform back-invocation dispatcher to an AndroidX
 * OnBackPressedDispatcher once the lifecycle reports ON_CREATE; other events are ignored.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackDispatcherObserver implements LifecycleStateObserver {
    public final androidx.activity.OnBackPressedDispatcher dispatcher;
    public final BackHandlingActivity component;

    public BackDispatcherObserver(BackHandlingActivity component, androidx.activity.OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.component = component;
    }

    @Override
    public final void onStateChanged(DialogResult lifecycleOwner, LifecycleEvent event) {
        androidx.activity.OnBackPressedDispatcher aVar = this.dispatcher;
        // The null check runs before the event is tested, so a null dispatcher throws on every
        // event, including ones that are otherwise ignored.
        NullChecks.requireNonNull(aVar, "$dispatcher");
        if (event == LifecycleEvent.ON_CREATE) {
            OnBackInvokedDispatcher invoker = BackDispatcherHelper.INSTANCE.getDispatcher(this.component);
            NullChecks.requireNonNull(invoker, "invoker");
            aVar.e = invoker;
            aVar.e(aVar.g);
        }
    }
}
