/*
 * Lets the user pick back-button actions for tap and hold from two radio groups. It preselects the
 * saved choices from Application.prefs and hands both groups to the save button's handler.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

public class SettingsBackButtonDialog extends DialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SettingsBackButtonDialog");
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(StringResourceIds.back_button_action);

        // A null parent means the layout's root params are not applied; the annotation suppresses
        // the lint warning for that.
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(LayoutRes.dialog_back_button, null);
        alertDialogBuilder.setView(v);

        RadioGroup backButtonTap = v.findViewById(ViewIds.back_button_tap);
        RadioGroup backButtonHold = v.findViewById(ViewIds.back_button_hold);

        // Each stored value is the index of a child button, defaulting to 0 for the first one. An
        // index past the group's children makes getChildAt return null, and setChecked below then
        // throws NullPointerException.
        int tapId = Application.prefs.getInt("back_button_tap", 0);
        int holdId = Application.prefs.getInt("back_button_hold", 0);

        ((RadioButton) backButtonTap.getChildAt(tapId)).setChecked(true);
        ((RadioButton) backButtonHold.getChildAt(holdId)).setChecked(true);

        // On API 35 and above the long-tap frame is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            v.findViewById(ViewIds.long_tap_frame).setVisibility(View.GONE);
        }

        alertDialogBuilder.setPositiveButton(getString(StringResourceIds.save), new DialogClickHandler(backButtonTap, backButtonHold, 6));
        alertDialogBuilder.setNegativeButton(getString(StringResourceIds.cancel), new RateAppDialogListener(5));

        return alertDialogBuilder.create();
    }
}
