package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The progress dialog of BackupFragment's export and import. setMessage shows it with the text of
 * the running step; its Cancel button (DialogActionListener kind 24) closes it and runs the
 * listener, which stops the task; dismiss hides it when the task is done.
 */
public final class BackupProgressDialog {
    public final int kind;
    /** Whether a tap outside or the back key may close the dialog. */
    public final boolean cancelable;
    public Context context;
    /** Run when the user cancels the running step. */
    public Runnable listener;
    public AlertDialog dialog;

    public BackupProgressDialog(int kind, boolean cancelable) {
        this.kind = kind;
        this.cancelable = cancelable;
    }

    /** Shows the dialog with the message; without a context nothing is shown. */
    public void setMessage(String message) {
        if (dialog == null) {
            if (context == null) return;
            dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setNegativeButton(StringResourceIds.cancel, new DialogActionListener(24, this))
                    .create();
        } else {
            dialog.setMessage(message);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** The Cancel button was pressed: hands on to the listener. */
    public void apply() {
        if (listener != null) {
            listener.run();
        }
    }
}
