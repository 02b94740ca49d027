package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import org.caldalia.vkvideoapp.Billing;

/**
 * Answer of Billing's purchase query (kind 4) for one product type. A purchased item marks Billing
 * as purchased and is verified; otherwise the purchase counts as checked, and Billing goes on to
 * show ads and fetch the product's offer. Only the billing client's answer decides. Kind 5 is the
 * answer to consuming a verified purchase: Billing is told of the purchase of that product type.
 * Kinds 2 (the album history search, VideoAlbumsFragment4), 12 (the community search,
 * ReviewScreen), 13 (the favourite videos search, VideoListFragment2) and 17 (the search in a
 * community's videos, VideoSearchFragment2) are the search views' query listeners: target is the screen's MenuDispatcher and
 * value the context.
 */
public final class QueryListener implements PurchasesResponseListener, ConsumeResponseListener, SearchView.OnQueryTextListener {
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

    /** Clearing the box drops the query and reloads; non-empty edits wait for submit. */
    @Override
    public boolean onQueryTextChange(String query) {
        if (TextUtils.isEmpty(query)) {
            VideoListViewModel viewModel;
            switch (kind) {
                case 2:
                    viewModel = ((VideoAlbumsFragment4) ((MenuDispatcher) target).owner).viewModel;
                    break;
                case 12:
                    viewModel = ((ReviewScreen) ((MenuDispatcher) target).owner).viewModel;
                    break;
                case 13:
                    viewModel = ((VideoListFragment2) ((MenuDispatcher) target).owner).viewModel;
                    break;
                case 17:
                    viewModel = ((VideoSearchFragment2) ((MenuDispatcher) target).owner).viewModel;
                    break;
                default:
                    return false;
            }
            viewModel.lastKey = null;
            viewModel.reload(1);
        }
        return false;
    }

    /**
     * A query of fewer than 2 letters only shows a message; otherwise the search view gives its
     * focus to the toolbar's navigation button and the list reloads for the trimmed query.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        SearchView searchView;
        VideoListViewModel viewModel;
        switch (kind) {
            case 2: {
                VideoAlbumsFragment4 fragment = (VideoAlbumsFragment4) ((MenuDispatcher) target).owner;
                searchView = fragment.searchView;
                viewModel = fragment.viewModel;
                break;
            }
            case 12: {
                ReviewScreen fragment = (ReviewScreen) ((MenuDispatcher) target).owner;
                searchView = fragment.searchView;
                viewModel = fragment.viewModel;
                break;
            }
            case 13: {
                VideoListFragment2 fragment = (VideoListFragment2) ((MenuDispatcher) target).owner;
                searchView = fragment.searchView;
                viewModel = fragment.viewModel;
                break;
            }
            case 17: {
                VideoSearchFragment2 fragment = (VideoSearchFragment2) ((MenuDispatcher) target).owner;
                searchView = fragment.searchView;
                viewModel = fragment.viewModel;
                break;
            }
            default:
                return false;
        }
        if (query.trim().length() < 2) {
            AppUtils.showMessage((Context) value, null, StringResourceIds.enter_least_2_letters);
            return true;
        }
        if (searchView != null) {
            searchView.clearFocus();
            View navButton = searchView.getRootView().findViewById(ViewIds.toolbar_nav_button);
            if (navButton != null) {
                navButton.requestFocus();
            }
        }
        viewModel.lastKey = query.trim();
        viewModel.reload(1);
        return false;
    }
}
