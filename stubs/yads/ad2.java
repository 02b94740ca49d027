// Stand-in for yads.ad2 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 17). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; a() runs it.
 */
public class ad2 {
    public static void a(ad2 task) {
    }
}
