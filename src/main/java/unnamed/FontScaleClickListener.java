package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "adjust_scale" preference: opens the font size dialog (GeneralSettingsDialog).
 */
public final class FontScaleClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public FontScaleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new GeneralSettingsDialog());
        return true;
    }
}
