/*
 * Static helpers that cast an untyped object to android.graphics.drawable.Icon and read one of its
 * properties. An argument that is not an Icon fails with ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconAccessor {
    public static int getResId2(Object object) {

        return ((Icon)object).getResId();
    }

    public static String getResPackage2(Object object) {
        return ((Icon)object).getResPackage();
    }

    public static int getType2(Object object) {
        return ((Icon)object).getType();
    }
    public static Uri getUri2(Object object) {
        return ((Icon)object).getUri();
    }
}
