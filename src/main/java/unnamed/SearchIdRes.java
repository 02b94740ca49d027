package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per view id of the search view resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class SearchIdRes {
    public static int search_edit_frame = R.id.search_edit_frame;
    public static int search_mag_icon   = R.id.search_mag_icon;
    public static int search_src_text   = R.id.search_src_text;
}
