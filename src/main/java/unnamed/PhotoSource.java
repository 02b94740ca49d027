/*
 * Android binder interface whose single method returns a y43 value.
 */
package unnamed;

import android.os.IInterface;

public interface PhotoSource extends IInterface
{

    y43 getPhotoSource();
}
