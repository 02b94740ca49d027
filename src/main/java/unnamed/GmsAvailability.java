/*
 * Decides once per process whether the installed Google Play services package passes two signature
 * checks, and caches the answer in static flags. On builds other than "user", the method returns
 * true whatever the cached check found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsAvailability {
    public static final int DEFAULT_MODE;
    public static final AtomicBoolean logOnce;
    public static final AtomicBoolean warnOnce;
    public static boolean gmsChecked;
    public static boolean gmsValid;

    static {
        DEFAULT_MODE = 0;
        logOnce = new AtomicBoolean();
        warnOnce = new AtomicBoolean();
    }

    /**
     * Flag 64 is `PackageManager.GET_SIGNATURES`. The package counts as valid only when
     * `matchesSignature` is false in its `false` mode and true in its `true` mode. The `finally`
     * block marks the check done even when the package is missing, so `gmsValid` then stays false
     * and later calls never retry.
     */
    public static boolean isGmsAllowed(Context context) {
        if (!gmsChecked) {
            try {
                PackageInfo packageInfo = PackageWrappers.forContext(context).getPackageInfo(64, "com.google.android.gms");
                ExecutorHolder.initialize(context);
                if (packageInfo != null && !ExecutorHolder.matchesSignature(packageInfo, false) && ExecutorHolder.matchesSignature(packageInfo, true)) {
                    gmsValid = true;
                } else {
                    gmsValid = false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } finally {
                gmsChecked = true;
            }
        }
        // non-user builds are always allowed
        return gmsValid || !"user".equals(Build.TYPE);
    }
}
