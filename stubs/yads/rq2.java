// Stand-in for yads.rq2 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 28). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; b() runs it.
 */
public class rq2 {
    public void b() {
    }
}
