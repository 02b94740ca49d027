/*
 * Returns true off the main thread. On API 23 and later it asks the main Looper directly; older
 * versions compare the main Looper with myLooper.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;

public final class MainThreadUtils {

    public static final boolean isOffMainThread(MainThreadUtils mainThreadUtils) {
        if (Build.VERSION.SDK_INT >= 23) {
            return !Looper.getMainLooper().isCurrentThread();
        }
        return !Equality.areEqual(Looper.getMainLooper(), Looper.myLooper());
    }
}
