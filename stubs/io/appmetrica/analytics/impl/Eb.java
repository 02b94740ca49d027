// Stand-in for io.appmetrica.analytics.impl.Eb (AppMetrica internals, analytics, not served);
// written from the app's caller (DispatchTask, case 20). A plain stand-in: nothing is reported.
package io.appmetrica.analytics.impl;

/**
 * Runs an analytics SDK task V; here it does nothing.
 */
public class Eb {
    public static void a(Eb runner, V task) {
    }
}
