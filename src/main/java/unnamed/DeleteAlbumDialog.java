package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm deleting one of the user's albums. The arguments name the album ("album_id")
 * and the list it shows in ("instance_id"); confirming deletes it (DialogActionListener kind 5).
 */
public class DeleteAlbumDialog extends DialogFragment {
    public long albumId;
    public int accountId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DeleteAlbumDialog");
        Bundle args = requireArguments();
        albumId = args.getLong("album_id");
        accountId = args.getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(StringResourceIds.delete_this_album);
        builder.setPositiveButton(getString(StringResourceIds._yes), new DialogActionListener(5, this));
        builder.setNegativeButton(getString(StringResourceIds._no), null);
        return builder.create();
    }
}
