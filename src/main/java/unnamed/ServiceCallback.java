/*
 * Binder interface reporting a package name and two wrapped objects.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {

  public abstract void notifyResult(String packageName, IObjectWrapper iObjectWrapper,
      IObjectWrapper serverMessages);
}
