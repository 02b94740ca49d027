/*
 * Marker type for Android binder interfaces that adds no methods to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface
{
}
