/*
 * Checks whether the installed Play Store package is recent enough for the install referrer, and
 * forwards response callbacks to its ServiceHost.
 */
package unnamed;

import java.util.Map;

public final class PlayStoreCompatChecker implements ResponseCallback {
    public final ServiceHost service;

    public PlayStoreCompatChecker(ServiceHost host) {
        this.service = host;
    }

    public boolean isPlayStoreCompatible() {
        ServiceHost host = this.service;
        try {
            PackageManagerWrapper packageManager = PackageManagers.of(host.context);
            if (packageManager == null) {
                ServiceHost.ensureInitialized(host.logger);
                host.logger.errorLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // True only when the com.android.vending version code reaches 80837300; a missing
            // PackageManager or any exception yields false after logging.
            return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            ServiceHost.ensureInitialized(host.logger);
            host.logger.errorLog.logException(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    @Override
    public void onResponse(String targetPackage, int status, Throwable error, byte[] body, Map map) {
        // Only status, error and body are passed on; the target package and map are dropped.
        this.service.handleResponse(status, error, body);
    }

    public PlayStoreCompatChecker(ServiceComponent component) {
        this.service = component.host;
    }
}
