package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm logging out of (removing) the account given by the "user_id" argument; on yes it
 * sends the id back to AccountsDialogFragment as the "AccountsDialog" fragment result.
 */
public class AccountLogoutDialog extends DialogFragment {
    public long userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getLong("user_id");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(StringResourceIds.logout_from_account);
        builder.setPositiveButton(android.R.string.ok, new DialogActionListener(0, this));
        builder.setNegativeButton(StringResourceIds.cancel, null);
        return builder.create();
    }
}
