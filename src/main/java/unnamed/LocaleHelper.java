package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import org.caldalia.vkvideoapp.Application;

/**
 * Puts the app's chosen language (Application.language) into effect: as the default locale, in
 * the resources of a context, and in the contexts that activities and services attach, so that
 * every string they load is in that language whatever the system's language is.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Sets the chosen language as the default locale and in base's resources, and returns a
     * context whose configuration carries it; activities and services attach that context.
     */
    public static Context wrap(Context base) {
        Locale locale = new Locale(Application.language);
        Locale.setDefault(locale);
        Resources resources = base.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return base.createConfigurationContext(config);
    }

    /**
     * Applies a changed language to the application's resources; the screens take it when they
     * are next created. Does nothing before the application exists.
     */
    public static void update() {
        Application application = Application.instance;
        if (application != null) {
            wrap(application);
        }
    }
}
