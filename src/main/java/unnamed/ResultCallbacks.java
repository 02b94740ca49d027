package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Results of the system pickers a screen launches; kind selects the screen. Kind 8: the file chosen
 * in RestoreCredentialsDialog, whose text is then loaded into the dialog while its wait dialog shows.
 */
public final class ResultCallbacks implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 8: {
                RestoreCredentialsDialog dialog = (RestoreCredentialsDialog) target;
                // A cancelled pick, or one without a file, leaves the dialog as it is.
                if (result.getResultCode() != Activity.RESULT_OK || !dialog.isAdded()) {
                    break;
                }
                Intent data = result.getData();
                Uri uri = data != null ? data.getData() : null;
                if (uri == null) {
                    break;
                }
                if (dialog.waitDialog != null) {
                    dialog.waitDialog.showProgress();
                }
                RestoreCredentialsDialog.fetchFromUri(dialog, uri);
                break;
            }
            default:
                break;
        }
    }
}
