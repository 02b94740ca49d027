/*
 * Binder interface that exposes a remote version number and name.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteVersionInterface extends IInterface {
    int getVersion();
    String getName();
}
