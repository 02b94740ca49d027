// Stand-in for io.appmetrica.analytics.idsync.impl.n (AppMetrica ID sync, analytics, not served);
// written from the app's caller (RunnableTask, case 20). A plain stand-in: no ID sync request is
// sent.
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.idsync.internal.model.RequestConfig;

/**
 * One ID sync request. a() runs it; here it sends nothing and reports nothing.
 */
public final class n {
    public static void a(D controller, n request, RequestConfig config) {
    }
}
