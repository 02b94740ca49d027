/*
 * Holds one SharedPreferences instance in a final field set by the constructor.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

}
