package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks what to import from a backup: the settings (0), the favourites (1) or the history (2). The
 * position goes to the backup settings screen as "import" (DialogActionListener kind 21).
 */
public class SettingsImportBackupDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SettingsImportBackupDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.import_);
        String[] items = {getString(StringResourceIds.settings), getString(StringResourceIds.favorites),
                getString(StringResourceIds.history)};
        builder.setItems(items, new DialogActionListener(21, this));
        return builder.create();
    }
}
