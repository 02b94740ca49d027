// Stand-in for io.appmetrica.analytics.idsync.internal.model.RequestConfig (AppMetrica ID sync,
// analytics, not served); written from the app's caller (RunnableTask, case 20).
package io.appmetrica.analytics.idsync.internal.model;

/**
 * The configuration of an ID sync request. The stand-in carries none.
 */
public final class RequestConfig {
}
