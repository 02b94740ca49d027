package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app in the store (MainActivity shows it every third launch). "Rate"
 * opens the store page, "Not now" stops the prompt; both mark "appRate" as done. "Remind later"
 * only closes it.
 */
public class RateAppDialog extends DialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("RateAppDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.rate);
        builder.setMessage(StringResourceIds.rate_app_text);
        builder.setPositiveButton(getString(StringResourceIds.rate), new DialogClickHandler(this, context, 5));
        builder.setNegativeButton(getString(StringResourceIds.not_now), new RateAppDialogListener(this));
        builder.setNeutralButton(getString(StringResourceIds.remind_later), null);
        return builder.create();
    }
}
