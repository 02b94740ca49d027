/*
 * Binder interface that delivers one result Bundle through onCallbackResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback5 extends IInterface {
   void onCallbackResult(Bundle bundle);
}
