// Stand-in for io.appmetrica.analytics.impl.L0 (AppMetrica internals, analytics, not served);
// written from the app's callers (DispatchTask, case 25; RunnableTask). A plain stand-in: no
// error is reported.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

/**
 * Reports a plugin's error to the analytics SDK; here it does nothing.
 */
public class L0 {
    public static void a(L0 reporter, PluginErrorDetails details) {
    }

    public static void a(L0 reporter, PluginErrorDetails details, String message) {
    }
}
