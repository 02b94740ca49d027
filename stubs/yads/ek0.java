// Stand-in for yads.ek0 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 21). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; a() runs it.
 */
public class ek0 {
    public static void a(ek0 task) {
    }
}
