/*
 * Lifecycle stages declared from DESTROYED through RESUMED, so their ordinals rise in that order.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    LifecycleState() {
    }
}
