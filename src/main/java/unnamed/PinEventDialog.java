package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Offers to set a new PIN code (position 0) or to remove the current one (position 1); the
 * choice goes to the general settings screen as "pin_event", which opens the PIN screen.
 */
public class PinEventDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("PinEventDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.pin_code);
        String[] items = {getString(StringResourceIds.new_pin_code), getString(StringResourceIds.delete)};
        builder.setItems(items, new DialogActionListener(23, this));
        return builder.create();
    }
}
