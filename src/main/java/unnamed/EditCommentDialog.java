/*
 * Shows an alert dialog for editing an existing comment. onCreate reads the comment id, the old
 * text and a type from the fragment arguments. onCreateDialog inflates the edit field and fills it
 * with the old text. onStart then attaches a ClickDispatcher directly to the save button, so that
 * click reaches this fragment and no longer dismisses the dialog by itself. The editText reference
 * is valid only between onCreateDialog and onDestroyView.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;

public class EditCommentDialog extends DialogFragment {

    public long commentId;
    public EditText editText;
    public String oldText;
    public int type;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("EditCommentDialog");
        // The caller must supply arguments with comment_id, old_text and type; with no arguments
        // at all, getArguments() returns null and these reads throw.
        commentId = getArguments().getLong("comment_id");
        oldText = getArguments().getString("old_text");
        type = getArguments().getInt("type");
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the view is torn down so the fragment holds no reference to a dead view.
        this.editText = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getButton only returns a button once the dialog has been shown, which is why the
        // listener is attached here rather than in onCreateDialog.
        if (dialog != null) {
            ((AlertDialog) dialog).getButton(-1).setOnClickListener(new ClickDispatcher(7, this));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setTitle(StringResourceIds.edit_comment);
        View view = getLayoutInflater().inflate(LayoutRes.dialog_add_comment, null);
        alertDialog.setView(view);
        EditText editText = (EditText) view.findViewById(ViewIds.add_comment_text);
        this.editText = editText;
        editText.setText(oldText);
        // Places the cursor at the end of the pre-filled text.
        this.editText.setSelection(this.editText.getText().length(), this.editText.getText().length());
        AppUtils.showKeyboard(alertDialog, this.editText);
        // A null listener creates the save button (slot -1, which onStart looks up) without a
        // handler; its real handler is attached in onStart.
        alertDialog.setButton(-1, getString(StringResourceIds.save), (android.content.DialogInterface.OnClickListener) null);
        alertDialog.setButton(-2, getString(StringResourceIds.cancel), new CancelListener(17));
        return alertDialog;
    }
}
