// Stand-in for io.appmetrica.analytics.idsync.impl.D (AppMetrica ID sync, analytics, not served);
// written from the app's caller (RunnableTask, case 20).
package io.appmetrica.analytics.idsync.impl;

/**
 * The ID sync controller that a sync request runs for. The stand-in holds nothing.
 */
public final class D {
}
