package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class StringIds {
    public static int download_about_info                   = R.string.download_about_info;
    public static int download_about_title                  = R.string.download_about_title;
    public static int enter_least_2_letters                 = R.string.enter_least_2_letters;
    public static int failed_load_video                     = R.string.failed_load_video;
    public static int history_deleted                       = R.string.history_deleted;
    public static int mtrl_picker_toggled_to_day_selection  = R.string.mtrl_picker_toggled_to_day_selection;
    public static int mtrl_picker_toggled_to_year_selection = R.string.mtrl_picker_toggled_to_year_selection;
    public static int nothing_selected                      = R.string.nothing_selected;
    public static int open_with                             = R.string.open_with;
    public static int prev_action_not_completed             = R.string.prev_action_not_completed;
    public static int this_action_failed                    = R.string.this_action_failed;
    public static int unknown_error                         = R.string.unknown_error;
    public static int video                                 = R.string.video;
    public static int wait_to_load_list                     = R.string.wait_to_load_list;
    public static int wall                                  = R.string.wall;
}
