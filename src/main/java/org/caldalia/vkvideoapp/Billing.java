package org.caldalia.vkvideoapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.BillingClientBuilder;
import unnamed.ProductInfoRunnable;
import unnamed.DataSourceContextHolder;
import unnamed.QueryParamsBuilder;
import unnamed.BillingClient;
import unnamed.Response;
import unnamed.StringResourceIds;
import unnamed.BillingConnection;
import unnamed.ProductOfferDetails;
import unnamed.TypedDelegate;
import unnamed.ProductDetails;
import unnamed.ProductParams;
import unnamed.DelegatingCallback;
import unnamed.BillingListener;
import unnamed.DispatchRunnable4;
import unnamed.QueryListener;
import unnamed.PendingPurchasesConfig;
import unnamed.ScrollRestoreRunnable;
import unnamed.DispatchHolder;
import unnamed.ConsumeParams;
import unnamed.MultiCallbackAdapter;
import unnamed.ShowAdsRunnable;
import unnamed.AppUtils;
import unnamed.ImmutableList2;
import unnamed.ProductQueryBuilder;
import unnamed.TaskRunner;
import unnamed.FlowParamsBuilder;
import unnamed.SubscriptionUpdateParams;
import unnamed.DefaultConfig;
import unnamed.MultiModeDelegate;

/**
 * Billing client wrapper for a single product id. It connects from the constructor and reports
 * back through the listener. The static accessors below let callback objects read and change its
 * private state.
 */
public class Billing implements BillingListener {
    private static final String TAG = "DBG | Billing";

    private static final boolean TEST = false;

    private final String mProductId;

    private Context mContext;
    private BillingListener mBillingListener;
    private volatile BillingClient mBillingClient;
    private boolean adsInit;
    private boolean isPurchased;
    private boolean isDestroyed;
    private ProductDetails mProductDetails;

    private boolean productChecked;
    private boolean purchaseChecked;

    /**
     * Pending reconnect callbacks run on the main thread. disconnect() removes all of them.
     */
    private final Handler reconnectHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 0;
    /**
     * 0 means no slow connection is being timed yet.
     */
    private long connectingTime = 0L;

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
        // Ads are started at most once per instance, and never after destroy() or a purchase.
        if (isDestroyed || adsInit || isPurchased) return;
        adsInit = true;
        new Handler(Looper.getMainLooper()).post(new ShowAdsRunnable(6, this));
    }

    public void destroy() {
        // The flag is set before the fields are cleared, so callbacks that check it stop first.
        isDestroyed = true;
        disconnect();
        mBillingListener = null;
        mProductDetails = null;
        mContext = null;
    }

    public void resume() {
        BillingClient client = mBillingClient;
        if (isDestroyed || isPurchased || client == null) return;

        BillingConnection billingConnection = (BillingConnection) client;
        int state;
        synchronized (billingConnection.a) {
            state = billingConnection.b;
        }

        // A first resume in state 1 only records the time. For example, if it is recorded at 1 000
        // ms, a resume at 30 000 does nothing, and one at 61 001 or later drops the client and
        // reconnects.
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
            if (!client.c()) {
                connection();
                return;
            }
            checkSubscription("inapp");
        }
    }

    public void connection() {
        try {
            establishConnection();
        } catch (Exception e) {
            Pattern pattern = AppUtils.pattern;
            // Any failure while building the client falls back to showing ads.
            showAds();
        }
    }

    @Override
    public void productFailed(int errorCode) {
        // Every final callback ends the connection first, so a later resume() or connection()
        // starts with a fresh client.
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
        disconnect();
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(3, this, purchaseToken, false));
    }

    public void disconnect() {
        // Reconnects are cancelled even when there is no client.
        reconnectHandler.removeCallbacksAndMessages(null);
        if (mBillingClient == null) return;
        try {
            BillingConnection billingConnection = (BillingConnection) mBillingClient;
            int state;
            synchronized (billingConnection.a) {
                state = billingConnection.b;
            }

            // b() is called only in states 1 or 2. Exceptions are ignored, and the field is
            // cleared in every case.
            if (state == 2 || state == 1) {
                mBillingClient.b();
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
        // Returns error text, or null once the context is gone.
        if (mBillingClient == null || mProductDetails == null || mProductDetails.h == null) {
            return mContext != null ? mContext.getString(StringResourceIds.unknown_error) : null;
        }

        if (!mBillingClient.c()) {
            return mContext.getString(StringResourceIds.sub_conn_failed);
        }

        List<ProductOfferDetails> selectedList = mProductDetails.h;
        if (selectedList == null || selectedList.isEmpty()) {
            return mContext != null ? mContext.getString(StringResourceIds.unknown_error) : null;
        }

        MultiModeDelegate productDetailsParamsBuilder = new MultiModeDelegate(4, false);
        productDetailsParamsBuilder.c = mProductDetails;

        if (mProductDetails.a() != null) {
            String offerValue = mProductDetails.a().c;
            if (offerValue != null) {
                productDetailsParamsBuilder.d = offerValue;
            }
        }

        // Only the first offer token is used. An empty token throws rather than returning error
        // text.
        String offerToken = selectedList.get(0).a;
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        productDetailsParamsBuilder.d = offerToken;

        ProductDetails productDetails = (ProductDetails) productDetailsParamsBuilder.c;
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        if (productDetails.h != null && offerToken == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        DefaultConfig productDetailsParamsList = ImmutableList2.r(new ProductParams(productDetailsParamsBuilder));

        FlowParamsBuilder paramsBuilder = new FlowParamsBuilder();
        SubscriptionUpdateParams subParams = new SubscriptionUpdateParams();
        paramsBuilder.b = subParams;
        paramsBuilder.a = new ArrayList<>(productDetailsParamsList);
        Response billingFlowParams = paramsBuilder.b();

        // Requires the constructor's context to be an Activity. Any non-zero response code becomes
        // unknown_error.
        int responseCode = mBillingClient.d((Activity) mContext, billingFlowParams).a;
        if (responseCode != 0) {
            return mContext.getString(StringResourceIds.unknown_error);
        }
        return null;
    }

    private void establishConnection() {
        if (isDestroyed || mContext == null) return;

        if (mBillingClient != null) {
            BillingConnection billingConnection = (BillingConnection) mBillingClient;
            int state;
            synchronized (billingConnection.a) {
                state = billingConnection.b;
            }
            // Не трогаем соединение, если уже запущено/идёт
            if (state == 1 || state == 2) return;
            if (state != 0 && state != 3) {
                try {
                    mBillingClient.b();
                } catch (Exception ignored) {

                }
            }
            mBillingClient = null;
        }

        // The client gets the application context, not the Activity.
        Context context = mContext.getApplicationContext();
        BillingClientBuilder billingClientBuilder = new BillingClientBuilder(context);
        billingClientBuilder.a = new PendingPurchasesConfig(5);
        billingClientBuilder.c = new TaskRunner(9, this);
        mBillingClient = billingClientBuilder.a();
        mBillingClient.g(new DelegatingCallback(10, this));
    }

    private void checkSubscription(final String productType) {
        if (isDestroyed) return;
        // The purchase is queried once. After that, or with no client, ads and product info follow
        // instead.
        if (mBillingClient != null && !purchaseChecked) {
            QueryParamsBuilder builder = new QueryParamsBuilder();
            builder.c = productType;
            mBillingClient.f(builder.c(), new QueryListener(this, productType, 4));
        } else {
            showAds();
            getProductInfo();
        }
    }

    private void verifySubPurchase(final Purchase purchase, final String productType) {
        if (isDestroyed || mBillingClient == null) return;
        // A purchase without a token throws instead of being consumed.
        String purchaseToken = purchase.b();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams consumeParams = new ConsumeParams(2);
        consumeParams.c = purchaseToken;
        mBillingClient.a(consumeParams, new DataSourceContextHolder(this, productType, 5));
    }

    private void getProductInfo() {
        // Product details are fetched at most once. They are queried as type "subs" for
        // mProductId.
        if (isDestroyed || mBillingClient == null || mProductDetails != null) return;

        ProductQueryBuilder subsQueryBuilder = new ProductQueryBuilder();
        subsQueryBuilder.a = mProductId;
        subsQueryBuilder.b = "subs";
        DefaultConfig subProducts = ImmutableList2.r(subsQueryBuilder.a());

        TypedDelegate queryBuilder = new TypedDelegate(12);
        queryBuilder.z(subProducts);
        DispatchHolder productsQuery = queryBuilder.p();

        mBillingClient.e(productsQuery, new MultiCallbackAdapter(10, this));
    }
}
