/*
 * Dialog click listener whose action code picks the effect: action 0 stores appRate=true in the
 * app preferences, and any other code does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import org.caldalia.vkvideoapp.Application;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public RateAppDialogListener(int action) {
        this.action = action;
    }

    /**
     * The dialog argument is not kept; this constructor always sets action 0.
     */
    public RateAppDialogListener(RateAppDialog dialog) {
        action = 0;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0:
                // apply() writes asynchronously, so the click returns without waiting for the disk
                // write.
                Application.prefs.edit().putBoolean("appRate", true).apply();
                return;
            default:
                return;
        }
    }
}
