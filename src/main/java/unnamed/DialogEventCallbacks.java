package unnamed;

import android.content.DialogInterface;

/**
 * Cancel events of a screen's wait dialog; kind selects the screen. Kind 4: RestoreCredentialsDialog,
 * where cancelling the wait stops reading the backup file.
 */
public final class DialogEventCallbacks implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogEventCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 4: {
                RestoreCredentialsDialog dialog = (RestoreCredentialsDialog) target;
                if (dialog.loadTask != null) {
                    dialog.loadTask.cancel(true);
                    dialog.loadTask = null;
                }
                break;
            }
            default:
                break;
        }
    }
}
