package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per menu resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class MenuRes {
    public static int add             = R.menu.add;
    public static int download_menu   = R.menu.download_menu;
    public static int groups_menu     = R.menu.groups_menu;
    public static int history_menu    = R.menu.history_menu;
    public static int messages_menu   = R.menu.messages_menu;
    public static int refresh_menu    = R.menu.refresh_menu;
    public static int search_icon     = R.menu.search_icon;
    public static int search_view     = R.menu.search_view;
    public static int single_menu     = R.menu.single_menu;
    public static int video_tabs_menu = R.menu.video_tabs_menu;
    public static int view_image      = R.menu.view_image;
    public static int wall_menu       = R.menu.wall_menu;
    public static int wall_post_menu  = R.menu.wall_post_menu;
}
