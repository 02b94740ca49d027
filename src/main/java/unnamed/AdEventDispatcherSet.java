/*
 * Forwards ad listener registrations and callbacks to the listeners held by ListenerDispatcher,
 * each wrapped in a tagged holder object passed to notifyListeners.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

import java.util.Set;

public final class AdEventDispatcherSet extends ListenerDispatcher implements AdEventListener {
    public AdEventDispatcherSet(Set listeners){
        super(listeners);
    }

    @Override
    public final void addAdListener(zzbvk listener) {
        notifyListeners(new HandlerHolder(5, listener));
    }

    @Override
    public final void addCallback(RequestParams2 handler) {
        notifyListeners(new ClientInfoWrapper(7, handler));
    }
}
