// Stand-in for io.appmetrica.analytics.impl.e2 (AppMetrica internals, analytics, not served);
// written from the app's caller (DispatchRunnable3, case 20). A plain stand-in: nothing is
// reported.
package io.appmetrica.analytics.impl;

/**
 * One of the analytics SDK's deferred tasks; a() runs it.
 */
public class e2 {
    public static void a(e2 task) {
    }
}
