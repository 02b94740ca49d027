/*
 * Handles list item clicks for two dialogs, selected by kind: 0 switches accounts from an accounts
 * dialog, and 3 sends to a chosen DLNA renderer; other kinds ignore the click.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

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
                // The row id is treated as a user id. Picking the current account skips the
                // callback but still dismisses, and the hosting activity must implement
                // AuthCallback.
                if (Account2.current.userId != itemId) {
                    ((AuthCallback) accountsDialogFragment.requireActivity()).onAccountSelected(itemId);
                }
                AppUtils.dismissDialog(accountsDialogFragment);
                return;
            case 3:
                // A DLNA renderer was picked in DlnaDialog's device list.
                ((DlnaDialog) this.target).sendTo((AvTransportItem) adapterView.getItemAtPosition(position));
                return;
        }
    }
}
