/*
 * Dialog for choosing the sort order of videos and of playlists. onCreateDialog inflates a layout
 * with two spinners and fills both from the app preferences. The save listener receives both
 * spinners and the context, and cancel uses a separate listener.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

public class SettingsVideoSortDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SettingsVideoSortDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.sort_video_list);

        View layout = getLayoutInflater().inflate(LayoutRes.dialog_video_sort, null);

        builder.setView(layout);

        final Spinner video = (Spinner) layout.findViewById(ViewIds.video);
        final Spinner albums = (Spinner) layout.findViewById(ViewIds.albums);

        // Focus goes to the video spinner when the dialog opens.
        video.requestFocus();

        // Missing preferences default to "0"; both spinners use the same list of allowed values.
        AppUtils.setupSpinner(context, Application.prefs.getString("video_sort", "0"), video, SettingsResourceIds.listSortVideoValues);
        AppUtils.setupSpinner(context, Application.prefs.getString("playlist_sort", "0"), albums, SettingsResourceIds.listSortVideoValues);

        // The listener gets the spinners themselves and reads their selections when the button is
        // pressed.
        builder.setPositiveButton(getString(StringResourceIds.save), new VideoSortSaveListener(context, video, albums, 0));
        builder.setNegativeButton(getString(StringResourceIds.cancel), new RateAppDialogListener(8));

        return builder.create();
    }
}
