/*
 * Static pass-throughs that ask a NotificationManager whether notifications are enabled and what
 * importance level applies.
 */
package unnamed;

import android.app.NotificationManager;

public abstract class NotificationHelper {

    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager manager) {
        return manager.getImportance();
    }
}
