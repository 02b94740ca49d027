/*
 * Binder proxy that passes its remote binder, interface string and transport value unchanged to
 * BaseBinderProxy while exposing ServiceInterface.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BaseBinderProxy
    implements ServiceInterface {

  public BinderProxy(IBinder remote, String interfaceLiteral, int serverTransport) {
    super(remote, interfaceLiteral, serverTransport);
  }
}
