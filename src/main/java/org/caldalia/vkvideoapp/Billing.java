/*
 * Wraps a Google Play BillingClient for one product id: the constructor starts a connection, and
 * the client's connection, purchase-query, consume and product-detail results arrive in helper
 * callback objects that are built with this instance and reach its private state through the
 * static accessor methods. The usual path is connect, then checkSubscription queries owned
 * purchases, verifySubPurchase consumes one, and getProductInfo fetches the "subs" product
 * details. Results come back through the BillingListener methods, which end the connection and
 * post work to the main thread. The flags isPurchased, purchaseChecked, productChecked and
 * mProductDetails record progress, and resume() uses them to restart whatever has not finished.
 * After destroy(), isDestroyed stops most further work.
 */
package org.caldalia.vkvideoapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ProductInfoRunnable;
import unnamed.StringResourceIds;
import unnamed.DelegatingCallback;
import unnamed.BillingListener;
import unnamed.DispatchRunnable4;
import unnamed.QueryListener;
import unnamed.ScrollRestoreRunnable;
import unnamed.MultiCallbackAdapter;
import unnamed.ShowAdsRunnable;
import unnamed.AppUtils;
import unnamed.TaskRunner;

public class Billing implements BillingListener {
    private static final String TAG = "DBG | Billing";

    private static final boolean TEST = false;

    private final String mProductId;

    private Context mContext;
    private BillingListener mBillingListener;
    private volatile BillingClient mBillingClient;
    private boolean adsInit;
    /**
     * Once set through setPurchased, both showAds and resume return at once, so no more ads or
     * re-checks happen for this instance.
     */
    private boolean isPurchased;
    private boolean isDestroyed;
    private ProductDetails mProductDetails;

    /**
     * productChecked and purchaseChecked tell resume whether the product or purchase lookups still
     * need to run.
     */
    private boolean productChecked;
    private boolean purchaseChecked;

    /**
     * disconnect removes every pending callback on this handler, so reconnects scheduled through
     * it cannot fire after the client is dropped.
     */
    private final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;
    /**
     * Zero means no stalled CONNECTING state is being timed; resume stores the first time it sees
     * CONNECTING here.
     */
    private long connectingTime = 0L;

    /**
     * Connects straight away, so the helper callbacks can use mBillingClient as soon as the
     * constructor returns.
     */
    public Billing(Context context, String idProduct, BillingListener billingListener) {
        mContext = context;
        mProductId = idProduct;
        mBillingListener = billingListener;
        connection();
    }

    // Доступ к состоянию из обработчиков обратных вызовов
    public static boolean getDestroyed(Billing billing) {
        return billing.isDestroyed;
    }

    public static BillingClient getBillingClient(Billing billing) {
        return billing.mBillingClient;
    }

    public static BillingListener getBillingListener(Billing billing) {
        return billing.mBillingListener;
    }

    public static String getProductId(Billing billing) {
        return billing.mProductId;
    }

    public static int getReconnectCount(Billing billing) {
        return billing.reconnectCount;
    }

    public static Handler getReconnectHandler(Billing billing) {
        return billing.reconnectHandler;
    }

    public static void resetConnectingTime(Billing billing) {
        billing.connectingTime = 0L;
    }

    public static void setPurchased(Billing billing) {
        billing.isPurchased = true;
    }

    public static void setProductDetails(Billing billing, ProductDetails productDetails) {
        billing.mProductDetails = productDetails;
    }

    public static void setProductChecked(Billing billing) {
        billing.productChecked = true;
    }

    public static void setPurchaseChecked(Billing billing, boolean purchaseChecked) {
        billing.purchaseChecked = purchaseChecked;
    }

    public static void setReconnectCount(Billing billing, int reconnectCount) {
        billing.reconnectCount = reconnectCount;
    }

    public static void runCheckSubscription(Billing billing, String productType) {
        billing.checkSubscription(productType);
    }

    public static void runGetProductInfo(Billing billing) {
        billing.getProductInfo();
    }

    public static void runVerifySubPurchase(Billing billing, Purchase purchase, String productType) {
        billing.verifySubPurchase(purchase, productType);
    }

    @Override
    public void showAds() {
        // adsInit is never reset, so each instance posts the ads runnable at most once, even when
        // showAds is called again after a failure or a re-check.
        if (isDestroyed || adsInit || isPurchased) return;
        adsInit = true;
        new Handler(Looper.getMainLooper()).post(new ShowAdsRunnable(6, this));
    }

    public void destroy() {
        // The flag is set first so that the isDestroyed checks in establishConnection,
        // checkSubscription, productFailed and productInfo stop any work that arrives after this
        // point.
        isDestroyed = true;
        disconnect();
        mBillingListener = null;
        mProductDetails = null;
        mContext = null;
    }

    public void resume() {
        BillingClient client = mBillingClient;
        if (isDestroyed || isPurchased || client == null) return;

        int state = client.getConnectionState();

        // State 1 is BillingClient CONNECTING. For example, a first resume at t=1000 stores 1000;
        // a later resume at t=62000 is past 61000, so the client is dropped and rebuilt, while one
        // at exactly 61000 only waits.
        if (state == 1) {
            // Переподключение, если соединение устанавливается дольше минуты
            long now = System.currentTimeMillis();
            if (connectingTime == 0L) {
                connectingTime = now;
            } else if (now > connectingTime + 60_000L) {
                connectingTime = 0L;
                disconnect();
                connection();
            }
        } else if (!purchaseChecked || (!productChecked && mProductDetails == null)) {
            // Если BillingClient есть, но статусы не окончательные — проверим подписку/продукт
            if (!client.isReady()) {
                connection();
                return;
            }
            // Queries one-time ("inapp") purchases; the QueryListener callback continues the
            // chain.
            checkSubscription("inapp");
        }
    }

    public void connection() {
        try {
            // If building or starting the client throws, the app falls back to showing ads.
            establishConnection();
        } catch (Exception e) {
            Pattern pattern = AppUtils.pattern;
            showAds();
        }
    }

    @Override
    public void productFailed(int errorCode) {
        // Disconnects before the isDestroyed check, so the client is released even when the
        // instance is already destroyed.
        disconnect();
        if (isDestroyed) return;

        new Handler(Looper.getMainLooper()).post(new ScrollRestoreRunnable(this, errorCode, 4));
    }

    /** Получение информации о продукте */
    @Override
    public void productInfo(String productId, String productInfoSub) {
        disconnect();
        if (isDestroyed) return;
        new Handler(Looper.getMainLooper()).post(new ProductInfoRunnable((Object) this, (Object) productId, (Object) productInfoSub, 0));
    }

    /** Обрабатываем покупку в UI-потоке */
    @Override
    public void purchased(String purchaseToken) {
        // Unlike productFailed and productInfo, this does not check isDestroyed, so the runnable
        // is posted even after destroy.
        disconnect();
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(3, this, purchaseToken, false));
    }

    public void disconnect() {
        // Pending reconnect callbacks are removed before the client is dropped, so none of them
        // can use a client that no longer exists.
        reconnectHandler.removeCallbacksAndMessages(null);
        if (mBillingClient == null) return;
        try {
            int state = mBillingClient.getConnectionState();

            // endConnection() is called only in states 1 or 2. Exceptions are ignored, and the
            // field is cleared in every case.
            if (state == 2 || state == 1) {
                mBillingClient.endConnection();
            }
        } catch (Exception ignored) {

        }
        mBillingClient = null;
    }

    /**
     * Запуск покупки: использует ПЕРВЫЙ offerToken из списка.
     * Возвращает текст ошибки или null при старте flow.
     */
    public String launchPurchaseFlow() {
        // The error text is looked up only while a context is held; after destroy the method
        // returns null.
        if (mBillingClient == null || mProductDetails == null || mProductDetails.getSubscriptionOfferDetails() == null) {
            return mContext != null ? mContext.getString(StringResourceIds.unknown_error) : null;
        }

        // A client that is still connecting or is disconnected cannot launch the flow, so the
        // caller gets the connection-failed text instead.
        if (!mBillingClient.isReady()) {
            return mContext.getString(StringResourceIds.sub_conn_failed);
        }

        List<ProductDetails.SubscriptionOfferDetails> selectedList = mProductDetails.getSubscriptionOfferDetails();
        if (selectedList == null || selectedList.isEmpty()) {
            return mContext != null ? mContext.getString(StringResourceIds.unknown_error) : null;
        }

        // setProductDetails also takes the one-time offer token of the product when it has one.
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParamsBuilder.setProductDetails(mProductDetails);

        // Only the first subscription offer is offered; any other base plans or offers in the list
        // are ignored.
        String offerToken = selectedList.get(0).getOfferToken();
        productDetailsParamsBuilder.setOfferToken(offerToken);

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(productDetailsParamsBuilder.build());

        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
        paramsBuilder.setProductDetailsParamsList(productDetailsParamsList);
        BillingFlowParams billingFlowParams = paramsBuilder.build();

        // mContext must be an Activity here, or the cast throws. A response code other than 0 (OK)
        // is reported as an unknown error.
        int responseCode = mBillingClient.launchBillingFlow((Activity) mContext, billingFlowParams).getResponseCode();
        if (responseCode != 0) {
            return mContext.getString(StringResourceIds.unknown_error);
        }
        return null;
    }

    private void establishConnection() {
        if (isDestroyed || mContext == null) return;

        // An existing client in CONNECTING (1) or CONNECTED (2) is kept. In DISCONNECTED (0) or
        // CLOSED (3) it is only dropped; in any other state endConnection is called first and any
        // exception from it is ignored.
        if (mBillingClient != null) {
            int state = mBillingClient.getConnectionState();
            // Не трогаем соединение, если уже запущено/идёт
            if (state == 1 || state == 2) return;
            if (state != 0 && state != 3) {
                try {
                    mBillingClient.endConnection();
                } catch (Exception ignored) {

                }
            }
            mBillingClient = null;
        }

        // The application context is passed, so the client does not hold a reference to mContext.
        Context context = mContext.getApplicationContext();
        BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(context);
        // The builder needs pending purchases enabled before build(); here they are enabled for
        // one-time products.
        billingClientBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        billingClientBuilder.setListener(new TaskRunner(9, this));
        mBillingClient = billingClientBuilder.build();
        // The connection is asynchronous; its result reaches this instance through the
        // DelegatingCallback.
        mBillingClient.startConnection(new DelegatingCallback(10, this));
    }

    private void checkSubscription(final String productType) {
        if (isDestroyed) return;
        // Purchases are queried only once per connection cycle. When purchaseChecked is already
        // true or no client exists, the code moves straight to ads and product details; both calls
        // return early if ads were already shown or the details are cached.
        if (mBillingClient != null && !purchaseChecked) {
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType(productType);
            mBillingClient.queryPurchasesAsync(builder.build(), new QueryListener(this, productType, 4));
        } else {
            showAds();
            getProductInfo();
        }
    }

    private void verifySubPurchase(final Purchase purchase, final String productType) {
        // The purchase is consumed by its token, and the result goes to the QueryListener built
        // with code 5 and the same product type.
        if (isDestroyed || mBillingClient == null) return;
        String purchaseToken = purchase.getPurchaseToken();
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.consumeAsync(consumeParams, new QueryListener(this, productType, 5));
    }

    private void getProductInfo() {
        // Cached details stop a repeat query, so the product is fetched at most once until destroy
        // clears mProductDetails.
        if (isDestroyed || mBillingClient == null || mProductDetails != null) return;

        QueryProductDetailsParams.Product.Builder subsQueryBuilder = QueryProductDetailsParams.Product.newBuilder();
        subsQueryBuilder.setProductId(mProductId);
        // The lookup is always for the "subs" type, which launchPurchaseFlow relies on when it
        // reads the subscription offers.
        subsQueryBuilder.setProductType("subs");
        List<QueryProductDetailsParams.Product> subProducts = Collections.singletonList(subsQueryBuilder.build());

        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        queryBuilder.setProductList(subProducts);
        QueryProductDetailsParams productsQuery = queryBuilder.build();

        mBillingClient.queryProductDetailsAsync(productsQuery, new MultiCallbackAdapter(10, this));
    }

    /**
     * Lets callback objects restart the connection directly; unlike connection(), exceptions are
     * not caught here.
     */
    public static void establishConnection(Billing billing) {
        billing.establishConnection();
    }
}
