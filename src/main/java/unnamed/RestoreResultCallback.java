package unnamed;

import android.widget.EditText;

/**
 * Takes the result of a task that RestoreCredentialsDialog runs; kind 0: the text read from a
 * backup file (LoadTask kind 19), which goes into the dialog's data field, or null when the file
 * could not be read or is too large.
 */
public final class RestoreResultCallback implements AlbumUpdater {
    public final RestoreCredentialsDialog dialog;
    public final int kind;

    public RestoreResultCallback(RestoreCredentialsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind != 0) {
            return;
        }
        dialog.loadTask = null;
        if (dialog.waitDialog != null) {
            dialog.waitDialog.hideProgress();
        }
        EditText dataField = dialog.dataField;
        // The view is gone once the dialog was closed while the file was read.
        if (!dialog.isAdded() || dataField == null) {
            return;
        }
        if (result == null) {
            AppUtils.showToast(dialog.getContext(), StringResourceIds.wrong_format, null);
        } else {
            dataField.setText((String) result);
        }
    }
}
