// Stand-in for yads.u72 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, the default case). A plain stand-in: it holds nothing.
package yads;

/**
 * The ad SDK object that s72.a works on.
 */
public class u72 {
}
