/*
 * Declares one boolean flag, read through a SignalHandler bound to the content URI, defaulting to
 * false.
 */
package unnamed;

public final class MeasurementFlags implements FlagSource {
    public static final ParamValue updateWithAnalyticsFix = new SignalHandler(UriProvider.contentUri(),
            true,
            true)
            .newBooleanValue("measurement.collection.service.update_with_analytics_fix", false);
}
