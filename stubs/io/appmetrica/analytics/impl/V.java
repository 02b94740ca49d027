// Stand-in for io.appmetrica.analytics.impl.V (AppMetrica internals, analytics, not served);
// written from the app's caller (DispatchTask, case 20).
package io.appmetrica.analytics.impl;

/**
 * A task of the analytics SDK that Eb runs. The stand-in holds nothing.
 */
public class V {
}
