package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.messages.models.ChatModel;

/**
 * The options of one message of a conversation, opened by a long tap on its row: copy its text or
 * delete it (ActionDialogClickListener kind 0). The arguments are the message ("message") and the
 * key of the list it shows in ("instance_id").
 */
public class MessageMenuDialog extends DialogFragment {
    public ChatModel message;
    public int instanceId;

    public static MessageMenuDialog newInstance(ChatModel message, int instanceId) {
        MessageMenuDialog dialog = new MessageMenuDialog();
        Bundle args = new Bundle();
        args.putParcelable("message", message);
        args.putInt("instance_id", instanceId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("MessageMenuDialog");
        Bundle args = requireArguments();
        message = args.getParcelable("message");
        instanceId = args.getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        CharSequence[] items = new CharSequence[]{getString(Strings.copy_text), getString(Strings.delete)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new ActionDialogClickListener(this, items, context, 0));
        return builder.create();
    }
}
