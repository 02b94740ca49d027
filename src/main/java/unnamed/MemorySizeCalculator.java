/*
 * Gathers the context, activity manager and display metrics used for memory sizing. It derives a
 * multiplier from the OS level and the device's low-RAM flag.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    public static final int bytesPerPixel;

    public final TypedDelegate bitmapPool;
    public final ActivityManager activityManager;
    public float memoryMultiplier;
    public final Context context;

    static {
        // 4 below Android O, otherwise 1; this also becomes the starting memoryMultiplier.
        bytesPerPixel = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    }

    public MemorySizeCalculator(Context context) {
        this.memoryMultiplier = bytesPerPixel;
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        bitmapPool = new TypedDelegate(8, context.getResources().getDisplayMetrics());
        // The check short-circuits, so isLowRamDevice is queried only on O or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryMultiplier = 0.0F;
        }
    }
}
