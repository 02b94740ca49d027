/*
 * Joins ListenerBase and SettingsListener into one type and adds no members.
 */
package unnamed;

public interface ComboListener extends ListenerBase, SettingsListener {
}
