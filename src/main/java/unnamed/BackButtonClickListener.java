package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "back_button_action" preference: opens the dialog that sets what a tap and a hold
 * of the back button do.
 */
public final class BackButtonClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public BackButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new SettingsBackButtonDialog());
        return true;
    }
}
