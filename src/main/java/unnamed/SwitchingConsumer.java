/*
 * One Consumer class serving three callbacks: kind 0 hands a BillingResult and a new empty list to
 * a ProductDetailsListener, kind 1 hands a BillingResult to a DataSourceContextHolder, and any
 * other kind wraps a string as "mediaUrl" in a Bundle for a ResponseListener. A target or argument
 * of another type fails with ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

import java.util.ArrayList;
import com.android.billingclient.api.BillingResult;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Object object = this.target;
                BillingResult billingResult = (BillingResult) obj;
                ArrayList list = new ArrayList<>();
                ((ProductDetailsListener) object).onProductDetailsResponse(billingResult, list);
                return;
            case 1:
                ((DataSourceContextHolder) this.target).onBillingResult((BillingResult) obj);
                return;
            default:
                String str = (String) obj;
                Bundle bundle = BundleFactory.bundleOf("mediaUrl", str);
                ((ResponseListener) this.target).onResponse(bundle);
                return;
        }
    }

    public Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }
}
