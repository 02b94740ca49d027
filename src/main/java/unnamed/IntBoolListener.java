/*
 * Callback pair receiving an int value change and a boolean flag change.
 */
package unnamed;

public interface IntBoolListener {
    void onIntChanged(int value);

    void onFlagChanged(boolean enabled);
}
