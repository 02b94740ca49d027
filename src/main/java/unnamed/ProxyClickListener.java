package unnamed;

import androidx.preference.Preference;

/**
 * Click on the "proxy" preference of the advanced settings: opens the proxy settings
 * (ProxyDialog).
 */
public final class ProxyClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;

    public ProxyClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.showDialog(preference.getContext(), new ProxyDialog());
        return true;
    }
}
