package unnamed;

import android.util.Log;

/**
 * Small static helpers of the ad services code; logDebug writes a debug line to the log.
 */
public final class BundleUtils {
    public static void logDebug(String message) {
        Log.d("Ads", message);
    }
}
