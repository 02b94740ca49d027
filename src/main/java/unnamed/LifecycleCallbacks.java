/*
 * Declares three lifecycle callbacks; the interface itself fixes no order among them.
 */
package unnamed;

public interface LifecycleCallbacks {
    void stop();

    void pause();

    void onDestroy();
}
