/*
 * Abstract Binder base for AidlInterface; its VERSION constant is zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class AidlStub extends Binder implements AidlInterface, IInterface {
   public static final int VERSION;

   static {
      VERSION = 0;
   }
}
