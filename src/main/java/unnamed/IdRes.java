package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per view id resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class IdRes {
    public static int adapter_state       = R.id.adapter_state;
    public static int appbar              = R.id.appbar;
    public static int aspect_ratio        = R.id.aspect_ratio;
    public static int back_button         = R.id.back_button;
    public static int background_playback = R.id.background_playback;
    public static int copy_link           = R.id.copy_link;
    public static int image_counter       = R.id.image_counter;
    public static int image_menu          = R.id.image_menu;
    public static int memory_bar          = R.id.memory_bar;
    public static int memory_status       = R.id.memory_status;
    public static int open_with           = R.id.open_with;
    public static int open_with_browser   = R.id.open_with_browser;
    public static int playback_speed      = R.id.playback_speed;
    public static int pref_content        = R.id.pref_content;
    public static int quality             = R.id.quality;
    public static int quality_name        = R.id.quality_name;
    public static int repeat_playback     = R.id.repeat_playback;
    public static int report              = R.id.report;
    public static int rootView            = R.id.rootView;
    public static int save                = R.id.save;
    public static int share               = R.id.share;
    public static int speed_025           = R.id.speed_025;
    public static int speed_050           = R.id.speed_050;
    public static int speed_075           = R.id.speed_075;
    public static int speed_100           = R.id.speed_100;
    public static int speed_125           = R.id.speed_125;
    public static int speed_150           = R.id.speed_150;
    public static int speed_175           = R.id.speed_175;
    public static int speed_200           = R.id.speed_200;
    public static int swipeRefresh        = R.id.swipeRefresh;
    public static int title               = R.id.title;
    public static int toolbar             = R.id.toolbar;
    public static int toolbar_nav_button  = R.id.toolbar_nav_button;
    public static int video_list          = R.id.video_list;
    public static int video_size          = R.id.video_size;
    public static int video_size_loader   = R.id.video_size_loader;
    public static int view_pager          = R.id.view_pager;
}
