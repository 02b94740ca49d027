/*
 * Declares a boolean flag measurement.overlapping_bundles_fix, default false, created once when
 * the class loads.
 */
package unnamed;

public final class OverlappingBundlesFlags implements OverlappingBundlesConfig {
   public static final ParamValue OVERLAPPING_BUNDLES_FIX = new SignalHandler(FlagUriProvider.getUri(), true, true).createBooleanFlag("measurement.overlapping_bundles_fix", false);
}
