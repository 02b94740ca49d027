/*
 * Declares resume, pause and destroy callbacks for implementers.
 */
package unnamed;

public interface PausableLifecycle {

    void onResume();
    void onPause();
    void onDestroy();
}
