/*
 * Singleton that returns the SdkExtensions version reported for the fixed extension identifier it
 * passes.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class AndroidSdkExtensions {
    public static final AndroidSdkExtensions instance = new AndroidSdkExtensions();

    public final int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
