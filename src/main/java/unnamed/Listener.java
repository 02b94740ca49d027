/*
 * Single callback, onReady, with no arguments and no return value.
 */
package unnamed;

public interface Listener {
    void onReady();
}
