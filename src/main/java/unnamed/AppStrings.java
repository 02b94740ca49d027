package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class AppStrings {
    public static int added_to_download_list       = R.string.added_to_download_list;
    public static int failed_init_download         = R.string.failed_init_download;
    public static int warning_max_active_downloads = R.string.warning_max_active_downloads;
}
