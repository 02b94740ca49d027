/*
 * Runs the action that type selects on the object held in target; only type 10 does anything. It
 * takes a Boolean result for the RetryDialog in target and does nothing on false. On true it
 * either retries or shows an error and finishes, then clears the dialog's busy flag.
 */
package unnamed;

/**
 * library-copy kinds of TaskRunner, moved out of the build; nothing in the program constructs them.
 * Kind 10 of accept2 is the biometric prompt's retry of an authentication.
 */
public class TaskRunnerLibraryKinds {
    public int type;
    public Object target;

    public void accept2(Object obj) {
        switch (type) {
            case 10:
                RetryDialog retryDialog = (RetryDialog) this.target;
                // obj must be a non-null Boolean, since booleanValue() on null throws
                // NullPointerException.
                Boolean bool2 = (Boolean) obj;
                if (bool2.booleanValue()) {
                    if (retryDialog.shouldRetry()) {
                        retryDialog.retry();
                    } else {
                        // The message falls back from info.message to the model's value, then to
                        // the default error string; a model whose value is null yields "" instead,
                        // so the default string is used only when there is no model at all.
                        CharSequence charSequence = retryDialog.info.message;
                        if (charSequence == null) {
                            DefaultSelector defaultSelector = retryDialog.info.model;
                            if (defaultSelector != null) {
                                charSequence = (CharSequence) defaultSelector.value;
                                if (charSequence == null) {
                                    charSequence = "";
                                }
                            } else {
                                charSequence = null;
                            }
                        }
                        retryDialog.showError(13, charSequence == null ? retryDialog.getString(ErrorStringIds.default_error_msg) : charSequence);
                        retryDialog.finishWithReason(2);
                    }
                    // Reached after both branches, so the busy flag clears whether the dialog
                    // retried or finished.
                    retryDialog.info.setBusy(false);
                }
                break;
        }
    }
}
