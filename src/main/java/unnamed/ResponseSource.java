package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The wait dialog a screen shows while a request runs (signing in, restoring credentials): a
 * spinner with a message. Back cancels it, which reaches the cancel listener; the screen clears
 * the listeners and the context before it goes away.
 */
public final class ResponseSource {
    /** The context the dialog is shown in; cleared by the screen when it is destroyed. */
    public Context activity;
    public final String message;
    /** Told when the user cancels the dialog. */
    public DialogInterface.OnCancelListener cancelListener;
    /** Told when the dialog goes away, however it was closed. */
    public DialogInterface.OnDismissListener messageListener;
    public ProgressDialog dialog;

    public ResponseSource(Context activity, String message, DialogInterface.OnCancelListener cancelListener) {
        this.activity = activity;
        this.message = message;
        this.cancelListener = cancelListener;
    }

    /** Shows the dialog, unless it is already showing or the context is gone. */
    public void showProgress() {
        if (activity == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelListener != null) {
                    cancelListener.onCancel(d);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (messageListener != null) {
                    messageListener.onDismiss(d);
                }
            }
        });
        dialog.show();
    }

    /** Closes the dialog if it is showing. */
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Same as {@link #hideProgress()}. */
    public void dismiss() {
        hideProgress();
    }

    /** Cancels the dialog if it is showing; the cancel listener hears of it if still set. */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = null;
    }
}
