/*
 * Implements onStart, onStop and onDestroy as empty methods, so an instance ignores all three
 * events.
 */
package unnamed;

public final class EmptyLifecycleObserver implements LifecycleCallbacks {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
