package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;

/**
 * Picks the app's font scale: maximum, large, default or small (positions 0 to 3, as stored in
 * "font_scale", where the default is stored as any other value). Saving hands the choice to the
 * general settings screen under "font_scale".
 */
public class GeneralSettingsDialog extends DialogFragment {
    public int fontScale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("GeneralSettingsDialog");
        int stored = Application.prefs.getInt("font_scale", 2);
        fontScale = stored == 0 || stored == 1 || stored == 3 ? stored : 2;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String[] items = {getString(StringResourceIds.maximum), getString(StringResourceIds.large),
                getString(StringResourceIds.default_), getString(StringResourceIds.small)};
        builder.setSingleChoiceItems(items, fontScale, (dialog, which) -> fontScale = which);
        builder.setPositiveButton(getString(StringResourceIds.save), new DialogActionListener(20, this));
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}
