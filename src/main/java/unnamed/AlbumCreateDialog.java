package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;

/**
 * Creates a video album from a title and a privacy setting (video.addAlbum, sent by
 * ClickDispatcher kind 1); "instance_id" names the list that gets the new album. Both openers
 * pass "private_only" false, so every privacy choice is offered.
 */
public class AlbumCreateDialog extends DialogFragment {

    public EditText titleInput;
    public Spinner privacySpinner;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("AlbumCreateDialog");
        instanceId = requireArguments().getInt("instance_id");
    }

    /**
     * Drops the view references so that the destroyed view is not held.
     */
    @Override
    public final void onDestroyView() {
        titleInput = null;
        privacySpinner = null;
        super.onDestroyView();
    }

    /**
     * The positive button gets its listener here, once the dialog's buttons exist, so a blank
     * title leaves the dialog open.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
        dialog.setTitle(StringResourceIds.create_album);
        View view = getLayoutInflater().inflate(LayoutRes.dialog_add_album, null);
        dialog.setView(view);
        titleInput = (EditText) view.findViewById(ViewIds.add_album_title);
        privacySpinner = (Spinner) view.findViewById(ViewIds.add_album_privacy);
        AppUtils.showKeyboard(dialog, titleInput);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.create), (DialogInterface.OnClickListener) null);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), new CancelListener(16));
        return dialog;
    }
}
