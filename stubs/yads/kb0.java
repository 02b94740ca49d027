// Stand-in for yads.kb0 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 25). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; d() runs it.
 */
public class kb0 {
    public void d() {
    }
}
