package unnamed;

import org.caldalia.vkvideoapp.Billing;

/**
 * Posted by Billing to the main thread (kind 6) to tell its listener to show ads. Nothing is told
 * once Billing is destroyed or has no listener.
 */
public final class ShowAdsRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShowAdsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Billing billing = (Billing) target;
        BillingListener listener = Billing.getBillingListener(billing);
        if (!Billing.getDestroyed(billing) && listener != null) {
            listener.showAds();
        }
    }
}
