/*
 * Dialog fragment that shows a subscription offer built from "price" and "trial" strings passed in
 * its arguments. onCreate reads the two arguments, onCreateDialog fills the layout from them and
 * wires the continue and cancel buttons to PurchaseClickListener, and onDestroy disconnects
 * billing unless purchased is set.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.MainActivity;
import androidx.appcompat.app.AlertDialog;

public class SubscriptionDialog extends DialogFragment {
    public String price;
    public String trialPeriod;
    /**
     * When this is still false at destruction, onDestroy closes the billing connection.
     */
    public boolean purchased;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("SubscriptionDialog");
        // Arguments must be set before creation; a missing key leaves the field null, and
        // TextUtils.isEmpty then skips that part of the dialog.
        this.price = getArguments().getString("price");
        this.trialPeriod = getArguments().getString("trial");
    }

    @Override
    public final void onDestroy() {
        // Each link from activity to billing is null-checked, so an absent activity, ad manager or
        // billing object just skips the disconnect.
        if (!this.purchased) {
            MainActivity activity = (MainActivity) this.getActivity();
            if (activity != null) {
                AdManager adManager = activity.adsManager;
                if (adManager != null) {
                    Billing billing = adManager.billing;
                    if (billing != null) {
                        billing.disconnect();
                    }
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(LayoutRes.dialog_subscription, null);
        builder.setView(view);
        TextView priceView = (TextView)view.findViewById(ViewIds.price);
        TextView trialView = (TextView)view.findViewById(ViewIds.trial);
        TextView trialDescriptionView = (TextView)view.findViewById(ViewIds.trial_descr);
        Button continueButton = (Button)view.findViewById(ViewIds.button_continue);
        Button cancelButton = (Button)view.findViewById(ViewIds.button_cancel);
        ((TextView)view.findViewById(ViewIds.info)).setMovementMethod(LinkMovementMethod.getInstance());
        // true ^ isEmpty is logical NOT, so the price is set only when non-empty; otherwise the
        // layout's own text stays.
        if (true ^ TextUtils.isEmpty(this.price)) {
            priceView.setText(this.price);
        }

        if (true ^ TextUtils.isEmpty(this.trialPeriod)) {
            String days = null;
            // Trial period is an ISO-8601 duration such as "P7D"
            Matcher matcher = Pattern.compile("P(\\d+)D").matcher(this.trialPeriod);

            // The loop keeps the last match, so "P7DP14D" gives 14; a period such as "P1M" does
            // not match and leaves days null.
            while (matcher.find()) {
                days = matcher.group(1);
            }

            int dayCount = 0;
            if (days != null) {
                // A digit run too large for an int makes parseInt throw NumberFormatException.
                dayCount = Integer.parseInt(days);
            }

            // Trial views change only for a positive day count; e.g. "P7D" gives 7, the plural
            // days text for 7, and both trial views made visible (0 is View.VISIBLE). Zero or no
            // match leaves them as inflated.
            if (dayCount > 0) {
                String daysText = context.getResources().getQuantityString(PluralResourceIds.days_count, dayCount, new Object[]{dayCount});
                int textRes = StringResourceIds.sub_try_trial;
                trialView.setText(this.getResources().getString(textRes, new Object[]{daysText}));
                trialView.setVisibility(0);
                textRes = StringResourceIds.sub_trial_descr;
                trialDescriptionView.setText(this.getResources().getString(textRes, new Object[]{dayCount, this.price}));
                trialDescriptionView.setVisibility(0);
            }
        }

        // The second argument tells the shared listener class which button it serves: 0 for
        // continue, 1 for cancel.
        continueButton.setOnClickListener(new PurchaseClickListener(this, 0));
        cancelButton.setOnClickListener(new PurchaseClickListener(this, 1));
        return builder.create();
    }
}
