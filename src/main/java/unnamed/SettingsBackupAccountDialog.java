/*
 * Dialog offering two ways to export backup credentials: copying to the clipboard or creating a
 * file. Taps on an item go to a DialogActionListener built with 18 and this fragment.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

public class SettingsBackupAccountDialog extends DialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setTransparentStatusBarBottomNavBar("SettingsBackupAccountDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder view = new AlertDialog.Builder(requireContext());
        view.setTitle(StringResourceIds.backup_credentials);
        // The listener receives the tapped position, so this order fixes 0 as clipboard and 1 as
        // file.
        view.setItems(new String[]{getString(StringResourceIds.copy_to_clipboard), getString(StringResourceIds.create_file)}, new DialogActionListener(18, this));
        return view.create();
    }
}
