package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on an account row of AccountsDialogFragment (TV mode, where the row's remove button
 * can't be reached): asks to confirm the removal of that account.
 */
public final class AccountLongClickListener implements AdapterView.OnItemLongClickListener {
    public final AccountsDialogFragment dialog;

    public AccountLongClickListener(AccountsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.removeAccount(id, true);
        return true;
    }
}
