/*
 * Deferred call chosen by kind that passes timeUs and enabled to a scheduleTimeout method. Kind 0
 * uses a PlayerAdapter's scheduler, kind 1 calls an AdWebView directly, and any other kind uses a
 * WebViewController's scheduler.
 */
package unnamed;

public final class PendingTaskRunnable implements Runnable {
    public final int kind;
    public final long timeUs;
    public final Object target;
    public final boolean enabled;

    public PendingTaskRunnable(Object target, boolean enabled, long timeUs, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // target must be the class matching kind, or the cast throws ClassCastException.
                PlayerAdapter adapter = (PlayerAdapter) this.target;
                long adapterTime = this.timeUs;
                adapter.scheduler.scheduleTimeout(adapterTime, this.enabled);
                return;
            case 1:

                AdWebView webView = (AdWebView) this.target;
                boolean webViewEnabled = this.enabled;
                webView.scheduleTimeout(this.timeUs, webViewEnabled);
                return;
            default:

                WebViewController controller = (WebViewController) this.target;
                long controllerTime = this.timeUs;
                controller.scheduler.scheduleTimeout(controllerTime, this.enabled);
                return;
        }
    }

}
