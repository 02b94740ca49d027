package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per view id resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class Ids {
    public static int checking   = R.id.checking;
    public static int nav_fave   = R.id.nav_fave;
    public static int rootView   = R.id.rootView;
    public static int tab_layout = R.id.tab_layout;
    public static int text       = R.id.text;
    public static int view_pager = R.id.view_pager;
}
