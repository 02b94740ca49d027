package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * kinds of DialogShowListener for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 0 served ConfirmDialog.
 */
public final class DialogShowListenerUnreachedKinds implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final int kind;
    public final DialogFragment owner;

    public DialogShowListenerUnreachedKinds(DialogFragment owner2, AlertDialog dialog2, int i) {
        this.kind = i;
        this.owner = owner2;
        this.dialog = dialog2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.owner;
                if (confirmDialog.isAdded()) {
                    ((AlertDialog) this.dialog).getButton(-1).requestFocus();
                    return;
                }
                return;
        }
    }
}
