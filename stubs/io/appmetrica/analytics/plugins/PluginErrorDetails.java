// Stand-in for io.appmetrica.analytics.plugins.PluginErrorDetails (AppMetrica, analytics, not
// served); written from the app's caller (DispatchTask, case 25).
package io.appmetrica.analytics.plugins;

/**
 * An error that a plugin reports to the analytics SDK. The stand-in holds nothing.
 */
public class PluginErrorDetails {
}
