/*
 * Reads its arguments once in onCreate and keeps them in fields, which onCreateDialog then uses to
 * build an AlertDialog titled with the user's first and last name. The positive button is handed
 * to DialogActionListener kind 2 with this fragment, and the negative button to
 * RateAppDialogListener kind 2.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to send a friend request to the user in the "source" argument; "yes" sends
 * friends.add for the account in "instance_id" (DialogActionListener kind 2).
 */
public class FriendAddDialog extends DialogFragment {
    public SourceModel user;
    public int accountId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("FriendAddDialog");
        Bundle args = getArguments();
        // The arguments must hold a "source" parcelable, because onCreateDialog reads user's name
        // fields without a null check.
        user = (SourceModel) args.getParcelable("source");
        // Bundle.getInt gives 0 when "instance_id" is absent.
        accountId = args.getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy; onCreateDialog runs earlier in the lifecycle, so the
        // title has already been built by now.
        user = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setTitle(user.first_name + " " + user.last_name);
        alertDialog.setMessage(getString(StringResourceIds.add_to_friends_question));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds._yes), new DialogActionListener(2, this));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds._no), new RateAppDialogListener(2));
        return alertDialog;
    }
}
