/*
 * Confirmation dialog: onCreate reads the group and account ids from the arguments, and
 * onCreateDialog builds an AlertDialog whose yes button hands this fragment to
 * DialogActionListener kind 14 and whose no button goes to RateAppDialogListener kind 14.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to leave the group in the "group_id" argument; "yes" sends groups.leave for the
 * account in "instance_id" (DialogActionListener kind 14).
 */
public class LeaveGroupDialog extends DialogFragment {
    public long groupId;
    public int accountId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("LeaveGroupDialog");
        // getArguments is null when the fragment was made without a Bundle, and the next line then
        // throws; a missing key reads as 0.
        Bundle args = getArguments();
        groupId = args.getLong("group_id");
        accountId = args.getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setMessage(getString(StringResourceIds.unsubscribe_group_question));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds._yes), new DialogActionListener(14, this));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds._no), new RateAppDialogListener(14));
        return alertDialog;
    }
}
