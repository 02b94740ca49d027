package unnamed;

import android.content.DialogInterface;

/**
 * Button listeners of dialogs that need nothing but the dialog itself; kind selects the button.
 * Kind 2: Cancel of RestoreCredentialsDialog, which cancels the dialog.
 */
public final class DialogButtonListeners implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListeners(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
