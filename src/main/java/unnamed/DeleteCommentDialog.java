/*
 * Confirmation dialog for deleting a comment. onCreate copies the comment id, its source model and
 * an instance id out of the fragment arguments. onCreateDialog then builds a yes/no AlertDialog,
 * and its yes button gets a DialogActionListener that holds this fragment and so those fields.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import androidx.appcompat.app.AlertDialog;
import org.caldalia.vkvideoapp.R;

public class DeleteCommentDialog extends DialogFragment {

    public long commentId;
    public CommentSourceModel commentSource;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen("DeleteCommentDialog");

        Bundle args = getArguments();

        // These keys must match the ones written into the arguments Bundle; a missing long or int
        // key reads as 0.
        commentId = args.getLong("comment_id");
        commentSource = args.getParcelable("comment_source");
        instanceId = args.getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        commentSource = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setTitle(R.string.delete_this_comment);
        // -1 and -2 are AlertDialog's positive and negative button slots.
        alertDialog.setButton(-1, getString(R.string._yes), new DialogActionListener(6, this));
        alertDialog.setButton(-2, getString(R.string._no), new RateAppDialogListener(10));
        return alertDialog;
    }

}
