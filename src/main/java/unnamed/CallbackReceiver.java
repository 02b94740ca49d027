/*
 * Broadcast receiver base that keeps a static, process-wide SparseArray of receivers and a
 * request-code counter starting at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class CallbackReceiver extends BroadcastReceiver {
   public static final SparseArray receivers;
   public static int nextRequestCode;

   static {
      receivers = new SparseArray();
      nextRequestCode = 1;
   }
}
