// Stand-in for io.appmetrica.analytics.impl.q0 (AppMetrica analytics internals, not in the build);
// written from the app's caller (DeferredTask2, default kind). A plain stand-in: no analytics work
// is done.
package io.appmetrica.analytics.impl;

/**
 * The analytics task that DeferredTask2 runs on its default kind; here it does nothing.
 */
public final class q0 {
    public static void e() {
    }
}
