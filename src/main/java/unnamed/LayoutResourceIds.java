package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per layout resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class LayoutResourceIds {
    public static int fragment_groups    = R.layout.fragment_groups;
    public static int fragment_groups_tv = R.layout.fragment_groups_tv;
}
