package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one field of ProxyDialog (index 0 host, 1 port, 2 user, 3 password): an edit makes an
 * earlier check's result stale, so a running check is cancelled and the status image hidden.
 */
public final class ProxyFieldWatcher implements TextWatcher {
    public final ProxyDialog dialog;
    public final int index;

    public ProxyFieldWatcher(ProxyDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ProxyDialog.cancelCheck(dialog);
    }
}
