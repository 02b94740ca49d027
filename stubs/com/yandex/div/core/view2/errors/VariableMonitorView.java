// Stand-in for com.yandex.div.core.view2.errors.VariableMonitorView (DivKit, used by the Yandex
// ads, not served); written from the app's caller (DispatchRunnable3, case 15). A plain
// stand-in: no DivKit view is shown.
package com.yandex.div.core.view2.errors;

/**
 * DivKit's variable monitor; a() refreshes it, which here does nothing.
 */
public class VariableMonitorView {
    public static void a(VariableMonitorView view) {
    }
}
