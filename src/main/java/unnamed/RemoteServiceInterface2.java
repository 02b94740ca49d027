/*
 * Empty interface extending Android's IInterface that declares nothing beyond the inherited
 * asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface2 extends IInterface {
}
