package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

/**
 * One click handler for several targets. kind decides what type target must be.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long itemId) {
        switch (this.kind) {
            case 0:
                AccountsDialogFragment accountsDialogFragment = (AccountsDialogFragment) this.target;
                // itemId is taken as the account id. Picking the account already in use only
                // closes the dialog.
                if (Account2.current.userId != itemId) {
                    ((AuthCallback) accountsDialogFragment.requireActivity()).onAccountSelected(itemId);
                }
                AppUtils.dismissDialog(accountsDialogFragment);
                return;
            case 1:
                AppCompatSpinnerPopup appCompatSpinnerPopup = (AppCompatSpinnerPopup) this.target;
                // Selection changes first. The spinner's own item-click listener then fires only
                // if one is set.
                appCompatSpinnerPopup.anchorSpinner.setSelection(position);
                if (appCompatSpinnerPopup.anchorSpinner.getOnItemClickListener() != null) {
                    appCompatSpinnerPopup.anchorSpinner.performItemClick(view, position, appCompatSpinnerPopup.adapter.getItemId(position));
                }
                appCompatSpinnerPopup.dismiss();
                return;
            case 2:
                DropdownInputView inputView = (DropdownInputView) this.target;
                AppDialog appDialog = inputView.popup;
                // A negative position means no list row was clicked, so the popup's current
                // selection supplies the text.
                inputView.setText(DropdownInputView.convertItem(inputView, position < 0 ? appDialog.getSelectedItem() : inputView.getAdapter().getItem(position)), false);
                AdapterView.OnItemClickListener onItemClickListener = inputView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Without a view or a valid position, the popup's selected view, position and
                    // id are reported instead.
                    if (view == null || position < 0) {
                        view = appDialog.getSelectedView();
                        position = appDialog.getSelectedItemPosition();
                        itemId = appDialog.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(appDialog.getListView(), view, position, itemId);
                }
                // The popup closes only after the listener has run.
                appDialog.dismiss();
                return;
            case 3:
                // A DLNA renderer was picked in DlnaDialog's device list.
                ((DlnaDialog) this.target).sendTo((AvTransportItem) adapterView.getItemAtPosition(position));
                return;
            default:
                ((SearchView) this.target).n(position);
                return;
        }
    }
}
