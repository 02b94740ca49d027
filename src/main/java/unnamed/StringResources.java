package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class StringResources {
    public static int mtrl_picker_invalid_format         = R.string.mtrl_picker_invalid_format;
    public static int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static int mtrl_picker_invalid_format_use     = R.string.mtrl_picker_invalid_format_use;
    public static int no_albums                          = R.string.no_albums;
    public static int no_comments                        = R.string.no_comments;
    public static int no_history                         = R.string.no_history;
    public static int no_posts                           = R.string.no_posts;
    public static int no_videos                          = R.string.no_videos;
    public static int video_single                       = R.string.video_single;
}
