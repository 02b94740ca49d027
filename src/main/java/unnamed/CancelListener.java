package unnamed;

import android.content.DialogInterface;

/**
 * Click listener for the Cancel, No and Close buttons of the app's alert dialogs: the click
 * cancels the dialog, which also dismisses the dialog fragment that shows it.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    /** The code of the dialog the button belongs to; every kind cancels the same way. */
    public final int kind;
    /** The dialog fragment the button belongs to, when the caller passes it; may be null. */
    public final Object target;

    public CancelListener(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public CancelListener(Object target) {
        this.kind = -1;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
