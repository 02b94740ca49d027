/*
 * Show-time hook for an alert dialog owned by a dialog fragment. Once the dialog is shown, it
 * finds the dialog's list view and changes the text colour of each row whose label equals the
 * download string. Every kind value takes the single default branch. That branch treats the owner
 * as a VideoOptionsDialog.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.caldalia.vkvideoapp.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    /**
     * Chooses the behaviour in onShow; every value currently takes the default branch.
     */
    public final int kind;

    public final DialogFragment owner;

    public DialogShowListener(DialogFragment owner2, AlertDialog dialog2, int i) {
        this.kind = i;
        this.owner = owner2;
        this.dialog = dialog2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            default:
                Dialog dialog2 = this.dialog;
                // The owner is cast to VideoOptionsDialog, so an owner of any other type throws
                // ClassCastException here.
                androidx.fragment.app.Fragment videoOptionsDialog = (VideoOptionsDialog) this.owner;
                // getString needs an attached fragment, so nothing happens when the owner is no
                // longer added.
                if (videoOptionsDialog.isAdded()) {
                    ViewGroup viewGroup = (ViewGroup) dialog2.findViewById(R.id.select_dialog_listview);
                    // If the dialog has no list view with this id, there is nothing to recolour.
                    if (viewGroup != null) {
                        // Grey out every list entry labelled "download"
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View childAt = viewGroup.getChildAt(i);
                            if (childAt instanceof TextView) {
                                TextView textView = (TextView) childAt;
                                if (videoOptionsDialog.getString(R.string.download).equals(textView.getText().toString())) {
                                    // Only the text colour of the matching row changes; the row
                                    // itself stays enabled and clickable.
                                    textView.setTextColor(-7829368);
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
