/*
 * Gives the code named int fields for layout resources, each copied from R.layout when the class
 * is first initialised. The fields are plain static ints, so a caller reads the value at run time
 * and could overwrite it, which would change the layout every later reader inflates. Several names
 * also appear in the other id holders; since each copies the same R.layout entry, the two fields
 * hold equal ids. ListFragmentD picks between fragment_video_list and fragment_video_grid_list
 * here according to Application.videoViewType.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per layout resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class LayoutRes {
    /**
     * From here through view_pager the fields are sorted by name, so a new entry in that run goes
     * at its alphabetical place.
     */
    public static int activity_main                  = R.layout.activity_main;
    public static int activity_pinlock               = R.layout.activity_pinlock;
    /**
     * Holds the same id as Layouts.activity_settings, since both copy R.layout.activity_settings;
     * assigning one field at run time leaves the other unchanged.
     */
    public static int activity_settings              = R.layout.activity_settings;
    public static int activity_viewimage             = R.layout.activity_viewimage;
    /**
     * Names ending in _tv sit next to a same-named field without the suffix, for example
     * activity_viewimage and activity_viewimage_tv; choosing between the two is left to the code
     * that inflates them.
     */
    public static int activity_viewimage_tv          = R.layout.activity_viewimage_tv;
    public static int browser_list_item              = R.layout.browser_list_item;
    public static int browser_listview               = R.layout.browser_listview;
    /**
     * The column_ layouts come in doc, image and video kinds, each with its _tv partner on the
     * next line.
     */
    public static int column_doc                     = R.layout.column_doc;
    public static int column_doc_tv                  = R.layout.column_doc_tv;
    public static int column_image                   = R.layout.column_image;
    public static int column_image_tv                = R.layout.column_image_tv;
    public static int column_video                   = R.layout.column_video;
    public static int column_video_tv                = R.layout.column_video_tv;
    public static int custom_player_view             = R.layout.custom_player_view;
    public static int custom_player_view_tv          = R.layout.custom_player_view_tv;
    public static int dialog_about_app               = R.layout.dialog_about_app;
    public static int dialog_add_album               = R.layout.dialog_add_album;
    public static int dialog_add_comment             = R.layout.dialog_add_comment;
    public static int dialog_albums_list             = R.layout.dialog_albums_list;
    public static int dialog_auth_account_list       = R.layout.dialog_auth_account_list;
    public static int dialog_back_button             = R.layout.dialog_back_button;
    public static int dialog_file_picker             = R.layout.dialog_file_picker;
    public static int dialog_header_button           = R.layout.dialog_header_button;
    public static int dialog_overlay                 = R.layout.dialog_overlay;
    public static int dialog_proxy                   = R.layout.dialog_proxy;
    public static int dialog_restore_credentials     = R.layout.dialog_restore_credentials;
    public static int dialog_storage                 = R.layout.dialog_storage;
    public static int dialog_subscription            = R.layout.dialog_subscription;
    public static int dialog_swipe_faq               = R.layout.dialog_swipe_faq;
    public static int dialog_video_quality           = R.layout.dialog_video_quality;
    public static int dialog_video_quality_list      = R.layout.dialog_video_quality_list;
    public static int dialog_video_sort              = R.layout.dialog_video_sort;
    public static int dialog_viewimage               = R.layout.dialog_viewimage;
    public static int dialog_wall_post               = R.layout.dialog_wall_post;
    public static int dialog_webview                 = R.layout.dialog_webview;
    public static int fragment_access_denied         = R.layout.fragment_access_denied;
    public static int fragment_comments              = R.layout.fragment_comments;
    public static int fragment_comments_tv           = R.layout.fragment_comments_tv;
    public static int fragment_groups_list           = R.layout.fragment_groups_list;
    public static int fragment_newsfeed_list         = R.layout.fragment_newsfeed_list;
    public static int fragment_video                 = R.layout.fragment_video;
    public static int fragment_video_grid            = R.layout.fragment_video_grid;
    /**
     * ListFragmentD inflates this when Application.videoViewType is not 0, and fragment_video_list
     * below when it is 0; both ids are also held in Layouts with the same values.
     */
    public static int fragment_video_grid_list       = R.layout.fragment_video_grid_list;
    public static int fragment_video_grid_tv         = R.layout.fragment_video_grid_tv;
    public static int fragment_video_list            = R.layout.fragment_video_list;
    public static int fragment_video_tv              = R.layout.fragment_video_tv;
    public static int fragment_videoalbums           = R.layout.fragment_videoalbums;
    public static int fragment_videoalbums_grid      = R.layout.fragment_videoalbums_grid;
    public static int fragment_videoalbums_grid_list = R.layout.fragment_videoalbums_grid_list;
    public static int fragment_videoalbums_grid_tv   = R.layout.fragment_videoalbums_grid_tv;
    public static int fragment_videoalbums_list      = R.layout.fragment_videoalbums_list;
    public static int fragment_videoalbums_tv        = R.layout.fragment_videoalbums_tv;
    public static int fragment_viewimage             = R.layout.fragment_viewimage;
    public static int icon_add                       = R.layout.icon_add;
    /**
     * Same id as LayoutIds.icon_refresh; both read R.layout.icon_refresh.
     */
    public static int icon_refresh                   = R.layout.icon_refresh;
    public static int player_scale_dialog            = R.layout.player_scale_dialog;
    public static int player_settings_dialog         = R.layout.player_settings_dialog;
    public static int player_speed_dialog            = R.layout.player_speed_dialog;
    public static int search_filter                  = R.layout.search_filter;
    public static int video_player                   = R.layout.video_player;
    public static int video_player_tv                = R.layout.video_player_tv;
    /**
     * Same id as Layouts.view_pager, and the last field of the sorted run; the entries after it
     * follow in no alphabetical order.
     */
    public static int view_pager                     = R.layout.view_pager;
    /**
     * Entries from here on are not sorted by name, so search the whole class before adding a
     * layout here, to keep one field per resource.
     */
    public static int dialog_content_tabs            = R.layout.dialog_content_tabs;
    public static int item_post                      = R.layout.item_post;
    public static int fragment_board_list            = R.layout.fragment_board_list;
    public static int fragment_downloads_list        = R.layout.fragment_downloads_list;
    public static int fragment_friends_list          = R.layout.fragment_friends_list;
    public static int fragment_messages_list         = R.layout.fragment_messages_list;
    public static int item_download                  = R.layout.item_download;
    public static int item_topic                     = R.layout.item_topic;
    public static int fragment_chat                  = R.layout.fragment_chat;
    public static int item_message                   = R.layout.item_message;
    public static int item_comments_header           = R.layout.item_comments_header;
    public static int dialog_albums_list_item        = R.layout.dialog_albums_list_item;
    public static int dialog_upload_video            = R.layout.dialog_upload_video;
    public static int item_albums_header             = R.layout.item_albums_header;
    /**
     * A new field here needs a matching layout resource, or R.layout has no such member and the
     * class does not compile.
     */
    public static int subtitle_settings_dialog       = R.layout.subtitle_settings_dialog;
}
