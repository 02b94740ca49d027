/*
 * Handles a click in the subscription dialog: actionId 0 starts the purchase flow and then
 * dismisses, and any other value only dismisses.
 */
package unnamed;

import android.view.View;

import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.MainActivity;

public final class PurchaseClickListener implements View.OnClickListener {

    public final int actionId;
    public final SubscriptionDialog subscriptionDialog;

    public PurchaseClickListener(SubscriptionDialog subscriptionDialog, int actionId) {
        this.actionId = actionId;
        this.subscriptionDialog = subscriptionDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // purchased is set first, even when no ads manager or billing exists. The activity
                // must be a MainActivity, or the cast throws. A non-null string from
                // launchPurchaseFlow is shown as a toast, and the dialog is dismissed either way.
                subscriptionDialog.purchased = true;
                AdManager adsManager = ((MainActivity) subscriptionDialog.requireActivity()).adsManager;
                if (adsManager != null) {
                    Billing billing = adsManager.billing;
                    if (billing != null) {
                        String purchaseResult = billing.launchPurchaseFlow();
                        if (purchaseResult != null) {
                            AppUtils.showToast(adsManager.activity, purchaseResult, 0);
                        }
                    }
                }
                subscriptionDialog.dismiss();
                break;
            default:
                subscriptionDialog.dismiss();
                break;
        }
    }
}
