package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Account menu opened by the drawer's exit item and by "forgot the code" on the PIN lock: close the
 * app, sign in with another account, or log out of this one. The choice is handled by
 * DialogClickHandler kind 3; from the PIN lock (from_pin_lock) the log-out is the secondary one.
 */
public class AccountMenuDialog extends DialogFragment {
    public boolean isSecondary;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        isSecondary = arguments != null && arguments.getBoolean("from_pin_lock");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = {
                getString(StringResourceIds.close_app),
                getString(StringResourceIds.login_other_account),
                getString(StringResourceIds.logout_from_account)
        };
        return new AlertDialog.Builder(requireContext())
                .setItems(items, new DialogClickHandler(this, items, 3))
                .create();
    }
}
