/*
 * A single-choice dialog with two options, list and grid. A choice writes the option's index to
 * the preferences and to Application.videoViewType, flags MainActivity for recreation, and closes
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;

/**
 * Picks how video lists are shown: as a list ("0") or a grid ("1"), stored in "video_view_type"
 * and in Application.videoViewType; the main screen is rebuilt to show it.
 */
public class VideoViewTypeDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("VideoViewTypeDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.view_type_video_section);
        String[] items = {getString(StringResourceIds.list), getString(StringResourceIds.grid)};
        // Any stored value other than 0 preselects grid.
        builder.setSingleChoiceItems(items, Application.videoViewType == 0 ? 0 : 1, (dialog, which) -> {
            // which is the index in items, so list stores "0" and grid stores "1".
            Application.prefs.edit().putString("video_view_type", String.valueOf(which)).apply();
            Application.videoViewType = which;
            // Setting the flag does not rebuild anything itself; MainActivity acts on it later.
            MainActivity.needsRecreate = true;
            dialog.dismiss();
        });
        // Cancel has no listener; it only dismisses and leaves the setting unchanged.
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}
