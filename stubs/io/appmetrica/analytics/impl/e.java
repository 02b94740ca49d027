// Stand-in for io.appmetrica.analytics.impl.e (AppMetrica internals, analytics, not served);
// written from the app's caller (DispatchRunnable3, case 19). A plain stand-in: nothing is
// reported.
package io.appmetrica.analytics.impl;

/**
 * One of the analytics SDK's deferred tasks; a() runs it.
 */
public class e {
    public void a() {
    }
}
