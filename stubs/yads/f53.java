// Stand-in for yads.f53 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 22). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * Runs one of the ad SDK's deferred tasks on a g53.
 */
public class f53 {
    public static void a(g53 target) {
    }
}
