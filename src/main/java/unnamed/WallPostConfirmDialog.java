/*
 * Confirmation dialog that asks whether to post to the wall. The positive button runs a
 * PostVideoClickListener made with this context, and the negative button runs a
 * RateAppDialogListener. The message and both buttons are set on the created AlertDialog rather
 * than on the builder.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

public class WallPostConfirmDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("WallPostConfirmDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is created before its message and buttons are set; AlertDialog allows this as
        // long as it has not been shown yet.
        AlertDialog dialog = builder.create();
        dialog.setMessage(getString(StringResourceIds.wall_post_question));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.publish), new PostVideoClickListener(context, 0));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), new RateAppDialogListener(15));
        return dialog;
    }
}
