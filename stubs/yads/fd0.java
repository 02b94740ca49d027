// Stand-in for yads.fd0 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 23). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * Runs one of the ad SDK's deferred tasks on a zc0.
 */
public class fd0 {
    public static void a(zc0 target) {
    }
}
