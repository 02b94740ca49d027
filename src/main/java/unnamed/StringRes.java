/*
 * Maps each listed string name to the id that R.string gives it, in a static field set once when
 * the class is first initialized. Callers read a field and pass the int wherever Android takes a
 * string resource id, such as getString or a dialog title. Nothing here loads text; the int only
 * names a resource.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The class is abstract and has only static members.
 */
public abstract class StringRes {
    /**
     * Because the fields are not final, any code may reassign one, and every later reader then
     * gets the new id rather than the R value.
     */
    public static int auto                        = R.string.auto;
    public static int backup                      = R.string.backup;
    public static int cant_write_message          = R.string.cant_write_message;
    public static int clear_groups_history        = R.string.clear_groups_history;
    /**
     * The trailing underscore is needed because default is a Java keyword; the R reference shows
     * the resource carries the same name.
     */
    public static int default_                    = R.string.default_;
    public static int disabled                    = R.string.disabled;
    public static int empty                       = R.string.empty;
    public static int enabled                     = R.string.enabled;
    public static int error                       = R.string.error;
    public static int export_completed            = R.string.export_completed;
    public static int export_running              = R.string.export_running;
    public static int hint_new_message            = R.string.hint_new_message;
    public static int image                       = R.string.image;
    public static int import_completed            = R.string.import_completed;
    public static int import_running              = R.string.import_running;
    public static int link_copied                 = R.string.link_copied;
    public static int loading_error               = R.string.loading_error;
    /**
     * The no_ entries stay in alphabetical place among the rest, so a new one goes in by name
     * rather than beside its group.
     */
    public static int no_albums                   = R.string.no_albums;
    public static int no_bookmarks                = R.string.no_bookmarks;
    public static int no_comments                 = R.string.no_comments;
    public static int no_communities              = R.string.no_communities;
    public static int no_discussions              = R.string.no_discussions;
    public static int no_downloads                = R.string.no_downloads;
    public static int no_friends                  = R.string.no_friends;
    public static int no_history                  = R.string.no_history;
    public static int no_local_network_connection = R.string.no_local_network_connection;
    public static int no_messages                 = R.string.no_messages;
    public static int no_news                     = R.string.no_news;
    public static int no_posts                    = R.string.no_posts;
    public static int no_videos                   = R.string.no_videos;
    public static int nothing_found               = R.string.nothing_found;
    /**
     * nothing_selected, open_with, prev_action_not_completed, this_action_failed and
     * wait_to_load_list are also held in StringIds from the same R references, so each pair of
     * fields starts with the same int.
     */
    public static int nothing_selected            = R.string.nothing_selected;
    public static int open_with                   = R.string.open_with;
    public static int prev_action_not_completed   = R.string.prev_action_not_completed;
    public static int scale_crop                  = R.string.scale_crop;
    public static int scale_width                 = R.string.scale_width;
    public static int settings                    = R.string.settings;
    public static int storage_free_space          = R.string.storage_free_space;
    public static int stretch_fullscreen          = R.string.stretch_fullscreen;
    public static int this_action_failed          = R.string.this_action_failed;
    public static int unable_get_link             = R.string.unable_get_link;
    public static int wait_to_load_list           = R.string.wait_to_load_list;
    /**
     * A new entry needs the resource to exist in R first; otherwise this class does not compile.
     */
    public static int you_are_not_authorized      = R.string.you_are_not_authorized;
}
