package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import org.caldalia.vkvideoapp.Billing;

/**
 * Answer of Billing's purchase query (kind 4) for one product type. A purchased item marks Billing
 * as purchased and is verified; otherwise the purchase counts as checked, and Billing goes on to
 * show ads and fetch the product's offer. Only the billing client's answer decides. Kind 5 is the
 * answer to consuming a verified purchase: Billing is told of the purchase of that product type.
 */
public final class QueryListener implements PurchasesResponseListener, ConsumeResponseListener {
    public final Object target;
    public final Object value;
    public final int kind;

    public QueryListener(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        Billing billing = (Billing) target;
        String productType = (String) value;
        if (Billing.getDestroyed(billing)) return;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Billing.setPurchased(billing);
                    Billing.runVerifySubPurchase(billing, purchase, productType);
                    return;
                }
            }
        }
        Billing.setPurchaseChecked(billing, true);
        Billing.runCheckSubscription(billing, productType);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Billing billing = (Billing) target;
        if (Billing.getDestroyed(billing)) return;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billing.purchased((String) value);
        } else {
            billing.productFailed(billingResult.getResponseCode());
        }
    }
}
