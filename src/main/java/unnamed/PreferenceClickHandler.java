package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "backup_credentials" preference of the backup settings: opens the dialog that
 * copies the account's sign-in to the clipboard or writes it to a file (SettingsBackupAccountDialog).
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final int kind;

    public PreferenceClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new SettingsBackupAccountDialog());
        return true;
    }
}
