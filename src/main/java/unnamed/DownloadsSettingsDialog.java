package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks where downloads go: the app's folder picker (0), the system folder picker (1) or the
 * default folder (2). The position goes to the downloads settings screen as "download_location".
 */
public class DownloadsSettingsDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("DownloadsSettingsDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.download_location);
        String[] items = {getString(StringResourceIds.select_folder), getString(StringResourceIds.select_saf_folder),
                getString(StringResourceIds.default_)};
        builder.setItems(items, new DialogActionListener(22, this));
        return builder.create();
    }
}
