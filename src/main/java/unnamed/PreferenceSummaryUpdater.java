package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Preference change listener that shows a preference's value as its summary: for a list, the
 * entry that belongs to the value; for any other preference, the value itself. It lets every
 * change be stored. The kind is the one the caller constructs it with (7: settings summaries).
 */
public final class PreferenceSummaryUpdater implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public PreferenceSummaryUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = String.valueOf(newValue);
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int index = list.findIndexOfValue(value);
            preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        } else {
            preference.setSummary(value);
        }
        return true;
    }
}
