/*
 * Dialog that asks whether to subscribe to a group. Its title is the group name, taken from the
 * fragment arguments. onCreate must read group_id and group_name before onCreateDialog uses them,
 * and the fragment lifecycle runs them in that order.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

public class GroupAppDialog extends DialogFragment {

    public long groupId;
    public String groupName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("GroupAppDialog");
        // The arguments must be set; a null bundle throws here. A missing group_id reads as 0.
        Bundle args = getArguments();
        groupId = args.getLong("group_id");
        groupName = args.getString("group_name");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(groupName);
        alertDialog.setMessage(getString(StringResourceIds.subscribe_group_question));
        // The listener receives this fragment, which gives it access to groupId and groupName.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(StringResourceIds._yes),
                new DialogActionListener(11, this)
        );
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(StringResourceIds.no_thanks),
                new CancelListener(this)
        );
        return alertDialog;
    }
}
