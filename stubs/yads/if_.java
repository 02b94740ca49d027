// Stand-in for yads.if_ (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 24). A plain stand-in: the ad task it stands for does nothing.
package yads;

/**
 * Runs one of the ad SDK's deferred tasks on a coroutine result.
 */
public class if_ {
    public static void a(kotlinx.coroutines.Deferred<?> deferred) {
    }
}
