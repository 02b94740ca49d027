package unnamed;

import android.content.DialogInterface;

import org.caldalia.vkvideoapp.AuthActivity;

/**
 * Cancel listener of wait dialogs, chosen by {@link #kind}: 0 is the sign-in wait of AuthActivity,
 * whose cancel puts the screen back to the not-signed-in state; 3 is the wait of DlnaDialog while the
 * local proxy starts, whose cancel drops the send.
 */
public final class CancelCallback implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ((AuthActivity) target).viewModel.status.setValue(3);
                break;
            case 3:
                ((DlnaDialog) target).cancelSending();
                break;
            default:
                break;
        }
    }
}
