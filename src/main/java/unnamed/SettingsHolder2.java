/*
 * Holds one SettingsData as a SettingsHolder subtype, unchanged.
 */
package unnamed;

public final class SettingsHolder2 extends SettingsHolder {

    public final SettingsData settings;

    public SettingsHolder2(SettingsData settings) {
        this.settings = settings;
    }
}
