// Stand-in for yads.s72 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, the default case). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * Runs one of the ad SDK's deferred tasks on a u72.
 */
public class s72 {
    public static void a(u72 target) {
    }
}
