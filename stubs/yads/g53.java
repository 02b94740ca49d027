// Stand-in for yads.g53 (Yandex Mobile Ads SDK internals, not served); written from the app's
// caller (DispatchRunnable3, case 22). A plain stand-in: it holds nothing.
package yads;

/**
 * The ad SDK object that f53.a works on.
 */
public class g53 {
}
