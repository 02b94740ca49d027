/*
 * Holds a table of named int identifiers as static fields, read through the class name, such as
 * ViewIds.add. The values rise strictly down the list, and the list follows the character order of
 * the names, so names and values sort the same way. The smallest value is 2131361806 and the
 * largest is 2131362978. Both are below Integer.MAX_VALUE, so every value is positive.
 */
package unnamed;

/**
 * The class declares only static fields, so no instance is needed to read them.
 */
public abstract class ViewIds
{
    /**
     * The fields are not final, so any assignment made elsewhere changes what every later reader
     * sees. The ascending order holds only for the values as written here.
     */
    public static int about_button       = 2131361806;
    public static int account_switch     = 2131361842;
    public static int adapter_state      = 2131361874;
    /**
     * The run from add through additional is consecutive, from 2131361875 to 2131361880. Added and
     * add are distinct fields with different values.
     */
    public static int add                = 2131361875;
    public static int add_album_privacy  = 2131361876;
    public static int add_album_title    = 2131361877;
    public static int add_comment_text   = 2131361878;
    public static int added              = 2131361879;
    public static int additional         = 2131361880;
    /**
     * Album_list jumps from 2131361880 to 2131361890, and no field here takes the values in
     * between.
     */
    public static int album_list         = 2131361890;
    public static int album_lock         = 2131361891;
    public static int albums             = 2131361892;
    public static int any                = 2131361904;
    public static int app                = 2131361905;
    /**
     * AppBarLayout sorts before app_pass because 'B' comes before '_' in character order, and its
     * value is one below app_pass. Appbar, at 2131361909, is a separate field.
     */
    public static int appBarLayout       = 2131361906;
    public static int app_pass           = 2131361907;
    public static int app_version        = 2131361908;
    public static int appbar             = 2131361909;
    public static int aspect_ratio       = 2131361912;
    public static int attached_link      = 2131361914;
    public static int attached_link_image = 2131361915;
    public static int attached_recycler  = 2131361916;
    public static int attached_sticker_image = 2131361917;
    public static int attaches           = 2131361918;
    public static int audiotrack         = 2131361920;
    public static int audiotrack_icon    = 2131361921;
    /**
     * The auth_ fields take nine consecutive values, from 2131361922 to 2131361930.
     */
    public static int auth_app_logo      = 2131361922;
    public static int auth_app_name      = 2131361923;
    public static int auth_error_message = 2131361924;
    public static int auth_login         = 2131361925;
    public static int auth_login_text    = 2131361926;
    public static int auth_password      = 2131361927;
    public static int auth_password_visibility = 2131361928;
    public static int auth_password_visibility_icon = 2131361929;
    public static int auth_registration  = 2131361930;
    public static int avatar             = 2131361938;
    /**
     * The four back_button fields run consecutively, from 2131361940 to 2131361943.
     */
    public static int back_button        = 2131361940;
    public static int back_button_extra  = 2131361941;
    public static int back_button_hold   = 2131361942;
    public static int back_button_tap    = 2131361943;
    public static int background_playback = 2131361946;
    public static int block_view         = 2131361955;
    public static int board_list         = 2131361958;
    public static int bottom_bar         = 2131361962;
    public static int bottom_frame       = 2131361963;
    public static int bottom_loader      = 2131361964;
    public static int button             = 2131361974;
    public static int button_cancel      = 2131361981;
    public static int button_continue    = 2131361982;
    public static int button_image       = 2131361983;
    public static int cancel             = 2131361988;
    public static int card_bottom_frame  = 2131361991;
    public static int cast_button        = 2131361993;
    public static int chat_list          = 2131362016;
    public static int check_proxy        = 2131362017;
    public static int checkbox           = 2131362018;
    public static int checkbox_frame     = 2131362019;
    public static int checking           = 2131362021;
    public static int clear_history      = 2131362024;
    public static int clear_list         = 2131362025;
    public static int clips              = 2131362029;
    public static int close_comments     = 2131362032;
    public static int collapseLayout     = 2131362035;
    public static int comm               = 2131362038;
    public static int comm_counter       = 2131362039;
    /**
     * The comments_ fields take six consecutive values, from 2131362040 to 2131362044.
     */
    public static int comments_add_button = 2131362040;
    public static int comments_count     = 2131362041;
    public static int comments_form      = 2131362042;
    public static int comments_list      = 2131362043;
    public static int comments_privacy   = 2131362044;
    public static int control_frame      = 2131362055;
    public static int coordinatorLayout  = 2131362058;
    public static int copy_link          = 2131362059;
    public static int count              = 2131362061;
    public static int create_album       = 2131362064;
    public static int data               = 2131362070;
    public static int date               = 2131362071;
    public static int days               = 2131362073;
    public static int default_video_sort = 2131362079;
    public static int delete             = 2131362080;
    public static int descr              = 2131362083;
    public static int descr_arrow        = 2131362084;
    public static int description        = 2131362085;
    public static int dialog_title       = 2131362092;
    public static int disabled           = 2131362099;
    public static int dots_menu          = 2131362120;
    public static int download_location  = 2131362121;
    public static int drawer_layout      = 2131362130;
    public static int duration           = 2131362132;
    public static int empty              = 2131362142;
    public static int exo_fullscreen_button = 2131362174;
    public static int exo_fullscreen_icon = 2131362175;
    public static int exo_replay         = 2131362194;
    /**
     * The extend_button and extra_ fields run consecutively, from 2131362211 to 2131362216.
     */
    public static int extend_button      = 2131362211;
    public static int extra_control      = 2131362212;
    public static int extra_control_frame = 2131362213;
    public static int extra_lock_button  = 2131362214;
    public static int extra_lock_frame   = 2131362215;
    public static int extra_overlay      = 2131362216;
    public static int fast_forward       = 2131362218;
    public static int fast_rewind        = 2131362219;
    public static int fav                = 2131362220;
    public static int fave_groups        = 2131362221;
    public static int fave_posts         = 2131362222;
    public static int file_icon          = 2131362226;
    public static int file_manager       = 2131362227;
    public static int file_name          = 2131362228;
    public static int file_recycler_view = 2131362229;
    public static int frameLayout        = 2131362254;
    public static int friend_city        = 2131362255;
    public static int friend_closed      = 2131362256;
    public static int friend_image       = 2131362257;
    public static int friend_name        = 2131362258;
    public static int friends_list       = 2131362259;
    public static int friends_only       = 2131362260;
    public static int group_closed       = 2131362269;
    public static int group_hidden       = 2131362271;
    public static int group_image        = 2131362272;
    public static int group_members      = 2131362273;
    public static int group_title        = 2131362274;
    public static int groups_list        = 2131362277;
    public static int groups_wall        = 2131362278;
    public static int history_bar        = 2131362283;
    public static int history_color      = 2131362284;
    public static int hours              = 2131362290;
    public static int image              = 2131362302;
    public static int image_counter      = 2131362303;
    public static int image_menu         = 2131362305;
    public static int indicator_dots     = 2131362309;
    public static int info               = 2131362310;
    public static int lang               = 2131362340;
    public static int last_date          = 2131362341;
    public static int last_message       = 2131362342;
    public static int left_text          = 2131362347;
    public static int like_count         = 2131362350;
    public static int list_view          = 2131362356;
    public static int live               = 2131362357;
    public static int live_position      = 2131362361;
    public static int live_upcoming      = 2131362362;
    public static int lives              = 2131362363;
    public static int loader             = 2131362365;
    public static int loading_text       = 2131362367;
    public static int lock_button        = 2131362370;
    public static int lock_frame         = 2131362371;
    public static int login_button       = 2131362372;
    public static int login_frame        = 2131362373;
    public static int logout             = 2131362374;
    public static int long_tap_frame     = 2131362375;
    public static int longer             = 2131362376;
    /**
     * These names sort as strings, not as numbers, so m2 (2131362380) is larger than m15
     * (2131362379). From m30 to m5 the value skips 2131362383.
     */
    public static int m10                = 2131362378;
    public static int m15                = 2131362379;
    public static int m2                 = 2131362380;
    public static int m3                 = 2131362381;
    public static int m30                = 2131362382;
    public static int m5                 = 2131362384;
    public static int m50                = 2131362385;
    public static int main_group         = 2131362386;
    /**
     * The next ten fields run from 2131362416 to 2131362424 without a gap, and middle_control
     * resumes at 2131362426.
     */
    public static int memory_bar         = 2131362416;
    public static int memory_status      = 2131362417;
    public static int menu               = 2131362418;
    public static int message            = 2131362419;
    public static int message_count      = 2131362420;
    public static int message_input      = 2131362421;
    public static int message_input_wrapper = 2131362422;
    public static int message_send_button = 2131362423;
    public static int messages_list      = 2131362424;
    public static int middle_control     = 2131362426;
    public static int middle_info        = 2131362427;
    public static int middle_loader      = 2131362428;
    public static int minutes            = 2131362430;
    public static int mute_notifications = 2131362522;
    public static int my_avatar          = 2131362523;
    public static int name               = 2131362524;
    /**
     * The nav_ fields take sixteen consecutive values, from 2131362525 to 2131362540. Nav_view
     * sits between nav_video and nav_wall because 'v' sorts before 'w'.
     */
    public static int nav_downloads      = 2131362525;
    public static int nav_exit           = 2131362526;
    public static int nav_fave           = 2131362527;
    public static int nav_friends        = 2131362528;
    public static int nav_groups         = 2131362529;
    public static int nav_history        = 2131362530;
    public static int nav_likes          = 2131362531;
    public static int nav_messages       = 2131362532;
    public static int nav_news           = 2131362533;
    public static int nav_remove_ads     = 2131362534;
    public static int nav_search         = 2131362535;
    public static int nav_settings       = 2131362536;
    public static int nav_subscription   = 2131362537;
    public static int nav_video          = 2131362538;
    public static int nav_view           = 2131362539;
    public static int nav_wall           = 2131362540;
    public static int new_videos_first   = 2131362555;
    public static int newsfeed_list      = 2131362556;
    public static int old_videos_first   = 2131362570;
    public static int open_with          = 2131362591;
    public static int open_with_browser  = 2131362592;
    /**
     * The opt_ fields run consecutively, from 2131362593 to 2131362598.
     */
    public static int opt_date           = 2131362593;
    public static int opt_duration       = 2131362594;
    public static int opt_hd             = 2131362595;
    public static int opt_live           = 2131362596;
    public static int opt_sort           = 2131362597;
    public static int opt_type           = 2131362598;
    public static int photo              = 2131362615;
    public static int pin                = 2131362616;
    public static int pin_lock_forgot    = 2131362617;
    public static int pin_lock_text      = 2131362618;
    public static int pin_lock_view      = 2131362619;
    public static int playback_speed     = 2131362621;
    /**
     * Player_comments_list, the player_ fields and the playlist_ fields fill 2131362622 to
     * 2131362632 with no gap.
     */
    public static int player_comments_list = 2131362622;
    public static int player_fav         = 2131362623;
    public static int player_progress    = 2131362624;
    public static int player_settings    = 2131362625;
    public static int playlist           = 2131362626;
    public static int playlist_auto      = 2131362627;
    public static int playlist_auto_extra = 2131362628;
    public static int playlist_control   = 2131362629;
    public static int playlist_extra     = 2131362630;
    public static int playlist_next      = 2131362631;
    public static int playlist_prev      = 2131362632;
    public static int post_sort          = 2131362636;
    public static int post_to_wall       = 2131362637;
    public static int posts_only         = 2131362638;
    public static int posts_videos       = 2131362639;
    public static int pref_content       = 2131362640;
    public static int preview_frame      = 2131362645;
    public static int preview_image      = 2131362646;
    public static int preview_timer      = 2131362647;
    public static int price              = 2131362648;
    public static int private_info       = 2131362649;
    public static int progress           = 2131362650;
    /**
     * Progress_bar (2131362652) and progressbar (2131362655) are different fields with different
     * values, so one cannot stand in for the other.
     */
    public static int progress_bar       = 2131362652;
    public static int progressbar        = 2131362655;
    /**
     * The proxy fields run consecutively, from 2131362656 to 2131362662.
     */
    public static int proxy              = 2131362656;
    public static int proxy_auth         = 2131362657;
    public static int proxy_host         = 2131362658;
    public static int proxy_pass         = 2131362659;
    public static int proxy_port         = 2131362660;
    public static int proxy_status       = 2131362661;
    public static int proxy_user         = 2131362662;
    public static int quality            = 2131362665;
    public static int quality_name       = 2131362666;
    /**
     * The quick_seek fields and radio fill 2131362667 to 2131362672.
     */
    public static int quick_seek         = 2131362667;
    public static int quick_seek_left    = 2131362668;
    public static int quick_seek_left_sec = 2131362669;
    public static int quick_seek_right   = 2131362670;
    public static int quick_seek_right_sec = 2131362671;
    public static int radio              = 2131362672;
    public static int recycler_view      = 2131362678;
    public static int refresh            = 2131362679;
    public static int remove             = 2131362680;
    public static int repeat_playback    = 2131362681;
    public static int reply_button       = 2131362682;
    public static int report             = 2131362683;
    public static int repost             = 2131362685;
    public static int repost_count       = 2131362686;
    public static int restore_credentials = 2131362687;
    public static int restriction_button = 2131362688;
    public static int right_text         = 2131362698;
    /**
     * RootView comes before rvList because 'o' sorts before 'v', and the values follow the same
     * order: 2131362699, then 2131362706.
     */
    public static int rootView           = 2131362699;
    public static int rvList             = 2131362706;
    public static int save               = 2131362707;
    public static int scale_crop         = 2131362712;
    public static int scale_default      = 2131362713;
    public static int scale_stretch      = 2131362714;
    public static int scale_width        = 2131362715;
    public static int scrollView         = 2131362720;
    public static int search             = 2131362722;
    public static int seconds            = 2131362733;
    /**
     * SeekBar (2131362734) sorts before seek_info (2131362737) because 'B' comes before '_'.
     */
    public static int seekBar            = 2131362734;
    public static int seek_info          = 2131362737;
    public static int select_album       = 2131362740;
    public static int select_file        = 2131362742;
    public static int selection          = 2131362744;
    public static int selection_group    = 2131362745;
    public static int send_image         = 2131362747;
    public static int share              = 2131362748;
    public static int sheet_title        = 2131362751;
    public static int shorter            = 2131362753;
    public static int show_more          = 2131362757;
    /**
     * The speed_ fields take eight consecutive values, from 2131362772 to 2131362779. Speedup
     * follows at 2131362780 because '_' sorts before 'u'.
     */
    public static int speed_025          = 2131362772;
    public static int speed_050          = 2131362773;
    public static int speed_075          = 2131362774;
    public static int speed_100          = 2131362775;
    public static int speed_125          = 2131362776;
    public static int speed_150          = 2131362777;
    public static int speed_175          = 2131362778;
    public static int speed_200          = 2131362779;
    public static int speedup            = 2131362780;
    public static int state_text         = 2131362804;
    public static int stop_all           = 2131362810;
    /**
     * The sub_ fields run consecutively, from 2131362812 to 2131362817.
     */
    public static int sub_background     = 2131362812;
    public static int sub_color          = 2131362813;
    public static int sub_download       = 2131362814;
    public static int sub_outline        = 2131362815;
    public static int sub_settings       = 2131362816;
    public static int sub_size           = 2131362817;
    public static int subtitles          = 2131362821;
    public static int subtitles_icon     = 2131362822;
    /**
     * SwipeRefresh (2131362825) comes before the swipe_ fields because 'R' sorts before '_'. The
     * swipe_ fields then run unbroken up to 2131362832.
     */
    public static int swipeRefresh       = 2131362825;
    public static int swipe_brightness   = 2131362826;
    public static int swipe_brightness_text = 2131362827;
    public static int swipe_seek         = 2131362828;
    public static int swipe_seek_duration_text = 2131362829;
    public static int swipe_seek_text    = 2131362830;
    public static int swipe_volume       = 2131362831;
    public static int swipe_volume_text  = 2131362832;
    public static int tab_layout         = 2131362837;
    public static int terms_and_policy   = 2131362852;
    public static int text               = 2131362853;
    public static int timers             = 2131362875;
    public static int title              = 2131362876;
    public static int title_button       = 2131362878;
    public static int toolbar            = 2131362882;
    public static int toolbar_nav_button = 2131362883;
    public static int top_frame          = 2131362892;
    public static int trial              = 2131362906;
    public static int trial_descr        = 2131362907;
    public static int unread_counter     = 2131362912;
    public static int upcoming_date      = 2131362914;
    public static int upload_video       = 2131362915;
    public static int uploaded           = 2131362916;
    public static int use_proxy          = 2131362918;
    public static int user_hidden        = 2131362919;
    public static int user_name          = 2131362920;
    public static int user_page          = 2131362921;
    public static int user_photo         = 2131362922;
    public static int users_wall         = 2131362923;
    public static int video              = 2131362927;
    public static int video_added        = 2131362928;
    public static int video_comments     = 2131362929;
    public static int video_comments_frame = 2131362930;
    public static int video_duration     = 2131362933;
    public static int video_error_message = 2131362934;
    public static int video_filter       = 2131362935;
    public static int video_hd           = 2131362936;
    public static int video_image        = 2131362937;
    public static int video_list         = 2131362938;
    public static int video_lock         = 2131362939;
    /**
     * The video_player_ fields take six consecutive values, from 2131362941 to 2131362946.
     */
    public static int video_player_frame = 2131362941;
    public static int video_player_menu  = 2131362942;
    public static int video_player_menu_extra = 2131362943;
    public static int video_player_title = 2131362944;
    public static int video_player_title_extra = 2131362945;
    public static int video_player_view  = 2131362946;
    public static int video_privacy      = 2131362947;
    public static int video_quality_list_view = 2131362949;
    public static int video_size         = 2131362950;
    public static int video_size_loader  = 2131362951;
    public static int video_sort         = 2131362952;
    public static int video_title        = 2131362953;
    public static int video_views        = 2131362954;
    /**
     * The videoalbum_ fields follow video_views because '_' sorts before 'a'. They run from
     * 2131362955 to 2131362960, and videos_only takes the next value.
     */
    public static int videoalbum_counter = 2131362955;
    public static int videoalbum_image   = 2131362956;
    public static int videoalbum_list    = 2131362957;
    public static int videoalbum_lock    = 2131362958;
    public static int videoalbum_title   = 2131362959;
    public static int videoalbum_updated = 2131362960;
    public static int videos_only        = 2131362961;
    public static int view_image         = 2131362962;
    public static int view_image_loader  = 2131362963;
    public static int view_pager         = 2131362965;
    public static int views_count        = 2131362971;
    public static int webView            = 2131362977;
    /**
     * Web_layout holds the largest value in the table. WebView comes just before it because 'V'
     * sorts before '_'.
     */
    public static int web_layout         = 2131362978;
}
