package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;

/**
 * Dialog for writing a new comment, or a reply when a reply id is given. Send hands the text to
 * ClickDispatcher kind 2, which posts it as the "add_comment" fragment result of the list that
 * the type names. Arguments: "reply_name", "type" and "reply_id".
 */
public class AlbumCreateFragment extends DialogFragment {

    public EditText commentInput;
    public String replyName;
    public int type;
    public long replyId;

    public static AlbumCreateFragment newInstance(String replyName, int type, long replyId) {
        AlbumCreateFragment fragment = new AlbumCreateFragment();
        Bundle args = new Bundle();
        args.putString("reply_name", replyName);
        args.putInt("type", type);
        args.putLong("reply_id", replyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("AlbumCreateFragment");
        replyName = getArguments().getString("reply_name");
        type = getArguments().getInt("type");
        replyId = getArguments().getLong("reply_id");
    }

    @Override
    public final void onDestroyView() {
        this.commentInput = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            ((AlertDialog) dialog).getButton(-1).setOnClickListener(new ClickDispatcher(2, this));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        // A reply names the comment's author in the title.
        if (replyName != null) {
            alertDialog.setTitle(getString(StringResourceIds.reply) + ": " + replyName);
        } else {
            alertDialog.setTitle(StringResourceIds.add_comment);
        }
        View view = getLayoutInflater().inflate(LayoutRes.dialog_add_comment, null);
        alertDialog.setView(view);
        commentInput = (EditText) view.findViewById(ViewIds.add_comment_text);
        AppUtils.showKeyboard(alertDialog, commentInput);
        alertDialog.setButton(-1, getString(StringResourceIds.send), (android.content.DialogInterface.OnClickListener) null);
        alertDialog.setButton(-2, getString(StringResourceIds.cancel), new CancelListener(17));
        return alertDialog;
    }
}
