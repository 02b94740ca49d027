// Stand-in for yads.zc0 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 23). A plain stand-in: it holds nothing.
package yads;

/**
 * The ad SDK object that fd0.a works on.
 */
public class zc0 {
}
