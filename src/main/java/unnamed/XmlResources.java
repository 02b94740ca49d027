package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per XML resource (the preference screens of the settings), listed alphabetically
 * by name, each the id that R gives the same-named resource. The fields are public static but not
 * final, as in the other resource id holders, so they are read at run time and are no constant
 * expressions. The class is abstract and has only static members.
 */
public abstract class XmlResources {
    public static int settings_advanced    = R.xml.settings_advanced;
    public static int settings_app         = R.xml.settings_app;
    public static int settings_backup      = R.xml.settings_backup;
    public static int settings_downloads   = R.xml.settings_downloads;
    public static int settings_general     = R.xml.settings_general;
    public static int settings_history     = R.xml.settings_history;
    public static int settings_upnp        = R.xml.settings_upnp;
    public static int settings_video       = R.xml.settings_video;
    public static int settings_videoplayer = R.xml.settings_videoplayer;
    public static int settings             = R.xml.settings;
}
