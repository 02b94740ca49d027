package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per layout resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class Layouts {
    public static int activity_settings          = R.layout.activity_settings;
    public static int dialog_comments_list       = R.layout.dialog_comments_list;
    public static int dialog_playlist_video_list = R.layout.dialog_playlist_video_list;
    public static int dialog_swipe_faq           = R.layout.dialog_swipe_faq;
    public static int fragment_video_grid_list   = R.layout.fragment_video_grid_list;
    public static int fragment_video_list        = R.layout.fragment_video_list;
    public static int sheet_dialog               = R.layout.sheet_dialog;
    public static int sheet_dialog_checkbox_item = R.layout.sheet_dialog_checkbox_item;
    public static int view_pager                 = R.layout.view_pager;
}
