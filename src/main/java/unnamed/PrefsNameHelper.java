package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Names the app's settings file, the one the preference screens write (the default shared
 * preferences of androidx.preference), and fills in the defaults that a preference screen gives
 * for every key not stored yet. Application and AuthActivity open the file by this name; the
 * backup writes it out under this name.
 */
public final class PrefsNameHelper {

    private PrefsNameHelper() {
    }

    /** The file name that PreferenceManager.getDefaultSharedPreferences opens. */
    public static String getName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Writes the default of each preference of the screen xmlRes that has no stored value; stored
     * values are kept. It reads the screen on every call, so each of several screens gets its
     * defaults.
     */
    public static void setDefaults(Context context, int xmlRes) {
        PreferenceManager.setDefaultValues(context, getName(context), Context.MODE_PRIVATE, xmlRes, true);
    }
}
