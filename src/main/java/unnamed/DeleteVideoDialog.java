package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm deleting one video. The arguments name the video ("owner_id", "video_id") and
 * the list it shows in ("instance_id"); confirming deletes it (DialogActionListener kind 26).
 */
public class DeleteVideoDialog extends DialogFragment {
    public long ownerId;
    public long videoId;
    public int accountId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DeleteVideoDialog");
        Bundle args = requireArguments();
        ownerId = args.getLong("owner_id");
        videoId = args.getLong("video_id");
        accountId = args.getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(StringResourceIds.delete_this_video);
        builder.setPositiveButton(getString(StringResourceIds._yes), new DialogActionListener(26, this));
        builder.setNegativeButton(getString(StringResourceIds._no), null);
        return builder.create();
    }
}
