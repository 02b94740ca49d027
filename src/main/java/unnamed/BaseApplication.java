package unnamed;

/**
 * The base class of the app's Application: the platform Application, which
 * org.caldalia.vkvideoapp.Application extends to load the settings and start the app.
 */
public class BaseApplication extends android.app.Application {
}
