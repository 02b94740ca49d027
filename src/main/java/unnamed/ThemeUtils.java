package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import org.caldalia.vkvideoapp.Application;

/**
 * Reads the app's theme: whether the dark theme is in use, and the value of a theme attribute.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Whether screens are dark: the "dark_theme" setting (Application.themeMode) is 1 (dark), or
     * 0 (follow the system) while the system is in night mode; 2 is light.
     */
    public static boolean isDarkTheme(Context context) {
        int mode = Application.themeMode;
        if (mode == 1) {
            return true;
        }
        if (mode != 0) {
            return false;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The value of the attribute attr in context's theme, or null when the theme lacks it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }
}
