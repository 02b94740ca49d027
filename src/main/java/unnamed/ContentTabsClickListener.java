package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "content_tabs" preference: opens the dialog that chooses which optional tabs are
 * shown (ContentTabsDialog).
 */
public final class ContentTabsClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public ContentTabsClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new ContentTabsDialog());
        return true;
    }
}
