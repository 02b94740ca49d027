/*
 * Confirmation dialog asking whether to download again a file that was not found. onCreate reads
 * the download id from the fragment arguments. onCreateDialog then builds an alert whose positive
 * button hands this fragment and its context to a DialogClickHandler.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

public class DownloadConfirmDialog extends DialogFragment {
    public String downloadId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setTransparentStatusBarBottomNavBar("DownloadConfirmDialog");
        // The arguments must hold an "id" string; without an arguments bundle this line throws
        // NullPointerException.
        this.downloadId = getArguments().getString("id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context activity = requireContext();
        AlertDialog create = new AlertDialog.Builder(activity).create();
        create.setTitle(StringResourceIds.file_not_found);
        create.setMessage(getString(StringResourceIds.re_download_confirmation));
        // -1 and -2 are the positive and negative button ids of DialogInterface.
        create.setButton(-1, getString(StringResourceIds._yes), new DialogClickHandler(this, activity, 0));
        create.setButton(-2, getString(StringResourceIds._no), new CancelListener(14));
        return create;
    }
}
