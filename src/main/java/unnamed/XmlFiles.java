package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per XML resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class XmlFiles {
    public static int settings             = R.xml.settings;
    public static int settings_downloads   = R.xml.settings_downloads;
    public static int settings_general     = R.xml.settings_general;
    public static int settings_history     = R.xml.settings_history;
    public static int settings_upnp        = R.xml.settings_upnp;
    public static int settings_videoplayer = R.xml.settings_videoplayer;
}
