package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per plural string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class PluralResourceIds {
    public static int days_count     = R.plurals.days_count;
    public static int members_count  = R.plurals.members_count;
    public static int messages_count = R.plurals.messages_count;
    public static int views_count    = R.plurals.views_count;
}
