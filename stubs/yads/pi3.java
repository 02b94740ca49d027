// Stand-in for yads.pi3 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 27). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * One of the ad SDK's deferred tasks; a() runs it.
 */
public class pi3 {
    public static void a(pi3 task) {
    }
}
