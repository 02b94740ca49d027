package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm deleting one message of a chat. The arguments name the chat ("peer_id"), the
 * message ("message_id"), its date in seconds ("date") and the list it shows in ("instance_id");
 * confirming deletes it (DialogActionListener kind 9).
 */
public class DeleteMessageDialog extends DialogFragment {
    public long peerId;
    public long messageId;
    public long date;
    public int accountId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DeleteMessageDialog");
        Bundle args = requireArguments();
        peerId = args.getLong("peer_id");
        messageId = args.getLong("message_id");
        date = args.getLong("date");
        accountId = args.getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(StringResourceIds.question_delete_message);
        builder.setPositiveButton(getString(StringResourceIds._yes), new DialogActionListener(9, this));
        builder.setNegativeButton(getString(StringResourceIds._no), null);
        return builder.create();
    }
}
