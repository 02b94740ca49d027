/*
 * Joins two roles in one class: a table of static string resource ids, each copied from R when the
 * class is first initialized, and a DialogFragment that asks for a download folder.
 * permissionDialog creates the fragment; once it is shown, the framework calls onCreateDialog,
 * which builds an alert whose positive button passes this fragment and its context to
 * DialogClickHandler kind 4, while Cancel only closes the alert. The static ids belong to the
 * class, so showing, dismissing or recreating a dialog never touches them; pickMode is the only
 * per-dialog state.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.R;

/**
 * Holds one int per string resource that the code names through this class, listed alphabetically by
 * name, each the id that R gives the same-named resource. The fields are public static but not final,
 * as in the other resource id holders, so they are read at run time and are no constant expressions.
 * The same class is the dialog that asks for a download folder the app may write to
 * (permissionDialog): its button opens the system folder picker (DialogClickHandler kind 4).
 */
public class Strings extends DialogFragment {
    /** Handed to DownloadsHelper.pickMode when the folder picker opens. */
    public int pickMode;

    /**
     * Like the fields below, this is not final, so a reassignment anywhere changes what every
     * later reader sees.
     */
    public static int albums                       = R.string.albums;
    public static int app_mail                     = R.string.app_mail;
    public static int app_name                     = R.string.app_name;
    public static int app_policy_url               = R.string.app_policy_url;
    public static int app_terms_url                = R.string.app_terms_url;
    public static int auto                         = R.string.auto;
    public static int bookmarks                    = R.string.bookmarks;
    public static int cancel                       = R.string.cancel;
    public static int completed                    = R.string.completed;
    public static int copy_link                    = R.string.copy_link;
    public static int copy_text                    = R.string.copy_text;
    /**
     * The underscore is needed because default is a Java keyword; the R reference shows the
     * resource is named the same way.
     */
    public static int default_                     = R.string.default_;
    public static int delete                       = R.string.delete;
    public static int dlna_help_text               = R.string.dlna_help_text;
    public static int dlna_help_title              = R.string.dlna_help_title;
    public static int download_about_info          = R.string.download_about_info;
    public static int download_about_title         = R.string.download_about_title;
    public static int download_manager             = R.string.download_manager;
    public static int download_threads_info        = R.string.download_threads_info;
    public static int downloads                    = R.string.downloads;
    public static int error                        = R.string.error;
    public static int feedback                     = R.string.feedback;
    public static int file_name                    = R.string.file_name;
    public static int file_path                    = R.string.file_path;
    public static int file_preparing               = R.string.file_preparing;
    public static int general                      = R.string.general;
    public static int groups                       = R.string.groups;
    public static int history                      = R.string.history;
    public static int history_deleted              = R.string.history_deleted;
    public static int image                        = R.string.image;
    /**
     * large, maximum and small sit apart because the list is sorted by name, not by meaning.
     */
    public static int large                        = R.string.large;
    public static int link_copied                  = R.string.link_copied;
    public static int maximum                      = R.string.maximum;
    public static int messages                     = R.string.messages;
    public static int no                           = R.string.no;
    public static int no_access_file_storage       = R.string.no_access_file_storage;
    public static int no_app_access_perform_action = R.string.no_app_access_perform_action;
    public static int no_apps_perform_action       = R.string.no_apps_perform_action;
    public static int open_with                    = R.string.open_with;
    public static int open_with_browser            = R.string.open_with_browser;
    public static int pause                        = R.string.pause;
    public static int pin_code                     = R.string.pin_code;
    public static int posts                        = R.string.posts;
    public static int queue                        = R.string.queue;
    public static int remove_from_device           = R.string.remove_from_device;
    public static int remove_from_list             = R.string.remove_from_list;
    public static int report                       = R.string.report;
    public static int resume                       = R.string.resume;
    public static int save                         = R.string.save;
    public static int saved                        = R.string.saved;
    public static int settings                     = R.string.settings;
    public static int share                        = R.string.share;
    public static int small                        = R.string.small;
    /**
     * SourceInfoDialog and SpinnerPopupUnreachedKinds take their source id from StringResourceIds
     * rather than from this field.
     */
    public static int source                       = R.string.source;
    public static int swipe_control                = R.string.swipe_control;
    public static int text_copied                  = R.string.text_copied;
    public static int unknown_error                = R.string.unknown_error;
    public static int upnp                         = R.string.upnp;
    public static int video                        = R.string.video;
    public static int video_player                 = R.string.video_player;

    /** The dialog shown when download id waits for a folder grant (DownloadsHelper.pendingDownloadId). */
    public static Strings permissionDialog(String id) {
        // Each call returns a fresh fragment with no arguments bundle; pickMode starts at 0, the
        // default for an int field.
        return new Strings();
    }

    /**
     * DialogFragment calls this each time it needs the dialog, including after a configuration
     * change, so the alert is rebuilt rather than kept in a field.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment has no host, instead of
        // handing a null context to the builder and the click handler.
        Context context = requireContext();
        // Title, message and button labels come from StringResourceIds, not from this class's
        // fields. The same context object goes to the builder and to DialogClickHandler, so the
        // kind 4 handler works with the context the dialog was built from; the null listener on
        // Cancel leaves AlertDialog to just dismiss.
        return new AlertDialog.Builder(context)
                .setTitle(StringResourceIds.download_location)
                .setMessage(StringResourceIds.no_access_download_location)
                .setPositiveButton(StringResourceIds.select_folder, new DialogClickHandler(this, context, 4))
                .setNegativeButton(StringResourceIds.cancel, null)
                .create();
    }
}
