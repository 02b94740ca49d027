/*
 * Passes the flag straight to ActivityOptions.setShareIdentityEnabled on the given options.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static void setShareIdentity(ActivityOptions options, boolean shareEnabled) {
        options.setShareIdentityEnabled(shareEnabled);
    }
}
