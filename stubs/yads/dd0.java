// Stand-in for yads.dd0 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 18). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; a() runs it.
 */
public class dd0 {
    public void a() {
    }
}
