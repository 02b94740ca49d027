package unnamed;

import android.view.View;

/**
 * Click listener of the full-screen image dialog's buttons. Kind 0 (back button) closes the
 * dialog; kind 1 (menu button) opens its popup menu.
 */
public class ViewImageClickListener implements View.OnClickListener {

    public final ViewImageDialog dialog;
    public final int kind;

    public ViewImageClickListener(ViewImageDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            AppUtils.dismissDialog(dialog);
        } else if (dialog.popupMenu != null) {
            dialog.popupMenu.show();
        }
    }
}
