package unnamed;

import org.caldalia.vkvideoapp.Billing;

/**
 * Posted by Billing to the main thread (kind 0) to hand the product's offer to its listener.
 * Nothing is told once Billing is destroyed or has no listener.
 */
public final class ProductInfoRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public ProductInfoRunnable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        Billing billing = (Billing) target;
        BillingListener listener = Billing.getBillingListener(billing);
        if (!Billing.getDestroyed(billing) && listener != null) {
            listener.productInfo((String) first, (String) second);
        }
    }
}
