package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "set_pin_lock" preference: opens the dialog that adds or removes the PIN
 * (PinEventDialog), whose choice GeneralSettingsFragment receives as "pin_event".
 */
public final class PinLockClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public PinLockClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new PinEventDialog());
        return true;
    }
}
