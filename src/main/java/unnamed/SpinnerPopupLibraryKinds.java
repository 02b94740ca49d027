/*
 * Shows a spinner's choices as a single-choice dialog over the host AppCompatSpinner. setAdapter
 * and setTitle store what showAligned later puts into the DialogBuilder params; the created
 * SimpleAlertDialog stays in state until dismiss clears it. A tap in the list comes back through
 * onClick, which selects that item on the spinner, reports an item click when a listener is set,
 * and closes the dialog. Offsets and background are not kept, so their getters return zero or
 * null.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * library-copy kinds of SpinnerPopup, moved out of the build; nothing in the program constructs them.
 * Mode 0 is AppCompatSpinner's dialog-mode popup (its SpinnerPopup interface, here
 * SpinnerPopupInterface): the spinner constructor, the interface methods and onClick case 0, unchanged.
 */
public final class SpinnerPopupLibraryKinds implements SpinnerPopupInterface, DialogInterface.OnClickListener {
    /**
     * The dialog now on screen, or null when none; isShowing and dismiss read it.
     */
    public Object state;
    public Object adapter;
    public Object title;
    public final int mode;
    public final Object host;

    public SpinnerPopupLibraryKinds(AppCompatSpinner host) {
        this.mode = 0;
        this.host = host;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cast means any adapter passed in must be a PopupListAdapter, or this throws
        // ClassCastException.
        this.adapter = (PopupListAdapter) adapter;
    }

    @Override
    public void setBackgroundDrawable(Drawable bg) {
    }

    @Override
    public Drawable getBackground() {
        return null;
    }

    @Override
    public void setVerticalOffset(int px) {
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    @Override
    public void setHorizontalOffset(int px) {
    }

    @Override
    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public void setOriginOffset(int px) {
    }

    @Override
    public boolean isShowing() {
        SimpleAlertDialog dialog = (SimpleAlertDialog) this.state;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void dismiss() {
        SimpleAlertDialog dialog = (SimpleAlertDialog) this.state;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing state makes isShowing report false afterwards and turns a second dismiss
            // into a no-op.
            this.state = null;
        }
    }

    @Override
    public CharSequence getTitle() {
        return (CharSequence) this.title;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void showAligned(int textDirection, int textAlignment) {
        int selectedPosition;
        AppCompatSpinner anchor = (AppCompatSpinner) this.host;
        // With no adapter set there is nothing to list, so no dialog is built.
        if (((PopupListAdapter) this.adapter) == null) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(anchor.getPopupContext());
        CharSequence charSequence = (CharSequence) this.title;
        if (charSequence != null) {
            builder.setTitle(charSequence);
        }
        PopupListAdapter listAdapter = (PopupListAdapter) this.adapter;
        selectedPosition = anchor.getSelectedItemPosition();
        DialogParams params = builder.params;
        params.adapter = listAdapter;
        params.onClickListener = this;
        // The spinner's current selection is the checked row; for example, position 2 checks the
        // third item.
        params.checkedItem = selectedPosition;
        params.isSingleChoice = true;
        SimpleAlertDialog dialog = builder.create();
        this.state = dialog;
        // Text direction and alignment go onto the created dialog's list view before show.
        View view = dialog.controller.listView;
        view.setTextDirection(textDirection);
        view.setTextAlignment(textAlignment);
        ((SimpleAlertDialog) this.state).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(mode) {
        case 0: {
            int position = which;
            AppCompatSpinner host = (AppCompatSpinner) this.host;
            host.setSelection(position);
            if (host.getOnItemClickListener() != null) {
                // The click is reported with no view, and with the adapter's id for the chosen
                // position.
                host.performItemClick(null, position, ((PopupListAdapter) this.adapter).getItemId(position));
            }
            dismiss();
            break;
        }
        }
    }
}
