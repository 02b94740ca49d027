package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per layout resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class LayoutIds {
    public static int activity_auth       = R.layout.activity_auth;
    public static int activity_auth_tv    = R.layout.activity_auth_tv;
    public static int icon_refresh        = R.layout.icon_refresh;
    public static int player_descr_dialog = R.layout.player_descr_dialog;
}
