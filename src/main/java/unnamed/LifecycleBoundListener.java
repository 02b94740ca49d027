/*
 * Ties a menu-callbacks listener to a lifecycle. Each state-change event is compared with the
 * enter and exit events derived from minState. Adding or removing the listener in the registry's
 * copy-on-write list is followed by the registry's runnable, so dependents rebuild after every
 * change.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleBoundListener implements LifecycleEventListener {

    public final ListenerRegistry registry;
    public final LifecycleState minState;
    public final MenuCallbacks listener;

    public LifecycleBoundListener(ListenerRegistry registry, LifecycleState minState, MenuCallbacks listener) {
        this.registry = registry;
        this.minState = minState;
        this.listener = listener;
    }

    // Adds the listener on the event that enters minState and removes it on the event that leaves it.
    @Override
    public final void onStateChanged(LifecycleHost owner, LifecycleEvent event) {
        ListenerRegistry holder = this.registry;
        holder.getClass();
        Runnable rebuild = holder.runnable;
        CopyOnWriteArrayList listeners = holder.listeners;
        LifecycleState state = this.minState;
        int ordinal = state.ordinal();
        // Ordinals 2, 3 and 4 of minState give ON_CREATE, ON_START and ON_RESUME; any other
        // ordinal gives null, so no lifecycle event matches and this branch never adds the
        // listener.
        LifecycleEvent enterEvent = ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START : LifecycleEvent.ON_CREATE;
        MenuCallbacks target = this.listener;
        if (event == enterEvent) {
            listeners.add(target);
            rebuild.run();
            return;
        }
        // ON_DESTROY is checked before the exit event and goes to the registry's unregister,
        // whatever minState is, instead of a plain list removal with a rebuild.
        LifecycleEvent onDestroy = LifecycleEvent.ON_DESTROY;
        if (event == onDestroy) {
            holder.unregister(target);
            return;
        }
        int ordinal2 = state.ordinal();
        LifecycleEvent exitEvent;
        if (ordinal2 != 2) {
            if (ordinal2 != 3) {
                // Exit events mirror the enter events: ordinal 4 gives ON_PAUSE, 3 gives ON_STOP,
                // 2 gives ON_DESTROY. For example, with an ordinal of 3, ON_START adds the
                // listener and ON_STOP removes it, each followed by a rebuild.
                exitEvent = ordinal2 != 4 ? null : LifecycleEvent.ON_PAUSE;
            } else {
                exitEvent = LifecycleEvent.ON_STOP;
            }
        } else {
            exitEvent = onDestroy;
        }
        if (event == exitEvent) {
            listeners.remove(target);
            rebuild.run();
        }
    }
}
