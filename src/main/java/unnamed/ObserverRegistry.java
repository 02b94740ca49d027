/*
 * Contract for adding and removing LifecycleListener observers.
 */
package unnamed;

public interface ObserverRegistry {
    void addObserver(LifecycleListener observer);
    void removeObserver(LifecycleListener observer);
}
