// Stand-in for net.gotev.uploadservice.UploadServiceConfig (uploadservice 4.x API, not served);
// written from the app's caller (Application.onCreate). It sets up the served uploadservice 3.3,
// which does the uploads.
package net.gotev.uploadservice;

import android.app.Application;

/**
 * Upload settings: the namespace of the upload broadcasts, the default notification channel, and
 * how often a progress notification may be refreshed.
 */
public final class UploadServiceConfig {
    private static String defaultNotificationChannel;
    private static long uploadProgressNotificationIntervalMillis = 333;

    private UploadServiceConfig() {
    }

    public static void initialize(Application context, String defaultNotificationChannel, boolean debug) {
        // uploadservice 3.3 names its upload intents and status broadcasts after NAMESPACE.
        UploadService.NAMESPACE = context.getPackageName();
        UploadServiceConfig.defaultNotificationChannel = defaultNotificationChannel;
        Logger.setLogLevel(debug ? Logger.LogLevel.DEBUG : Logger.LogLevel.OFF);
    }

    public static String getDefaultNotificationChannel() {
        return defaultNotificationChannel;
    }

    public static long getUploadProgressNotificationIntervalMillis() {
        return uploadProgressNotificationIntervalMillis;
    }

    public static void setUploadProgressNotificationIntervalMillis(long millis) {
        uploadProgressNotificationIntervalMillis = millis;
    }
}
