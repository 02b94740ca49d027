package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm removing one download, named by its id ("id"), from the device: confirming
 * takes it off the downloads list together with its file (DialogActionListener kind 7).
 */
public class DeleteDownloadDialog extends DialogFragment {
    public String downloadId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DeleteDownloadDialog");
        downloadId = requireArguments().getString("id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(StringResourceIds.delete_file_confirmation);
        builder.setPositiveButton(getString(StringResourceIds.delete), new DialogActionListener(7, this));
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}
