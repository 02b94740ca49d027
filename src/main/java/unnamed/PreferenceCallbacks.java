package unnamed;

import android.content.Context;

import androidx.preference.Preference;

/**
 * Click on the "export" preference of BackupFragment (kind 8): refused while a backup task is
 * still running, otherwise opens the dialog that chooses what to export.
 */
public final class PreferenceCallbacks implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object target;

    public PreferenceCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        if (((BackupFragment) target).exportTask != null) {
            AppUtils.showMessage(context, null, StringResourceIds.prev_action_not_completed);
        } else {
            AppUtils.showDialog(context, new BackupExportDialog());
        }
        return true;
    }
}
