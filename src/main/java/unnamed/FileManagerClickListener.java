package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "file_manager" preference of the download settings: opens a file manager
 * (AppUtils.openFileManager).
 */
public final class FileManagerClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public FileManagerClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.openFileManager(preference.getContext());
        return true;
    }
}
