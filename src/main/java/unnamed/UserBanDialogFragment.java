/*
 * Confirmation dialog for blocking a user. `onCreate` reads the source, a ban flag and an instance
 * id from the fragment arguments. `onCreateDialog` builds a yes/no alert whose buttons delegate to
 * listener objects, and `onDetach` drops the source reference.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.app.AlertDialog;

public class UserBanDialogFragment extends DialogFragment {
    public boolean isBan;
    public SourceModel source;
    public int instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("UserBanDialog");
        // The arguments must have been set before creation, or `getArguments()` yields null here;
        // the keys read are "source", "ban" and "instance_id".
        source = (SourceModel) getArguments().getParcelable("source");
        isBan = getArguments().getBoolean("ban");
        instance = getArguments().getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
        // The message is the same whatever the value of `isBan`.
        dialog.setMessage(getString(StringResourceIds.user_block_confirmation));
        // The positive button uses action code 25 with this fragment as its target, so the
        // listener can read the fields set in `onCreate`.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds._yes), new DialogActionListener(25, this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds._no), new RateAppDialogListener(11));
        return dialog;
    }

    @Override
    public final void onDetach() {
        // Only `source` is cleared; `isBan` and `instance` keep their values after detach.
        source = null;
        super.onDetach();
    }
}
