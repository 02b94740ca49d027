/*
 * Dialog fragment for editing an existing video album's title and privacy. onCreate reads the
 * album and an instance id from the fragment arguments. onCreateDialog builds an AlertDialog from
 * a layout, fills it from the album and opens the keyboard. onStart then attaches the save handler
 * to the positive button.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import androidx.appcompat.app.AlertDialog;

public class EditAlbumDialog extends DialogFragment {

    public EditText titleInput;
    public Spinner privacySpinner;

    public VideoAlbumModel album;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("EditAlbumDialog");

        // The "album_item" argument must be present; onCreateDialog reads album.title with no null
        // check.
        album = requireArguments().getParcelable("album_item");
        instanceId = requireArguments().getInt("instance_id");
    }

    @Override
    public final void onDetach() {
        // Drops the album reference once the fragment leaves its host.
        album = null;
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        // View references are cleared with the view hierarchy so a retained fragment does not hold
        // dead views.
        titleInput = null;
        privacySpinner = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // super.onStart() shows the dialog, and AlertDialog creates its buttons only once it is
        // shown, so the listener must be attached after this call. Setting it directly on the
        // button replaces the dialog's own click handling, so pressing save does not dismiss the
        // dialog by itself.
        super.onStart();
        // getDialog() is null when the fragment shows no dialog.
        if (getDialog() != null)
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(6, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.setTitle(StringResourceIds.edit_album);
        View view;
        view = getLayoutInflater().inflate(LayoutRes.dialog_add_album, null);
        dialog.setView(view);
        titleInput = (EditText) view.findViewById(ViewIds.add_album_title);
        privacySpinner = (Spinner) view.findViewById(ViewIds.add_album_privacy);
        titleInput.setText(album.title);
        int titleLength = album.title.length();
        // Puts the cursor at the end of the text: for the title "Trips", length 5, both selection
        // ends are 5.
        titleInput.setSelection(titleLength, titleLength);
        AppUtils.setupSpinner(context, album.privacy, privacySpinner, SettingsResourceIds.listPrivacyValues);
        AppUtils.showKeyboard(dialog, titleInput);
        // Null listener here; the real handler is attached in onStart.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.save), (DialogInterface.OnClickListener) null);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), new CancelListener(16));
        return dialog;
    }
}
