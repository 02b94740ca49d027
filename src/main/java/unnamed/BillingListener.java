package unnamed;

/**
 * Told by Billing what became of the ad-free product: show ads, the product could not be had
 * (error code), the product's offer (token and tag), or a purchase of the given product type.
 */
public interface BillingListener {
    void showAds();

    void productFailed(int errorCode);

    void productInfo(String productId, String productInfoSub);

    void purchased(String purchaseToken);
}
