/*
 * Adapts a callback with a string failure and a JSON success to a ResponseListener, wrapping
 * failure messages in zzbnv. Kind 0 forwards both outcomes directly. Any other kind guards each
 * call to the listener and drops any IllegalStateException it throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnv;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallbackAdapter implements ResponseCallback2 {
   public final ResponseListener callback;
   public final int kind;

   public JsonResponseCallbackAdapter(ResponseListener callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onFailure(String message) {
      int kind = this.kind;
      ResponseListener callback = this.callback;
      switch(kind) {
      case 0:
         zzbnv error = new zzbnv(message);
         callback.fail(error);
         break;
      default:
         try {
            // A null message uses zzbnv's no-argument constructor here, while kind 0 passes even a
            // null message to the one-argument constructor.
            if(message == null) {
               error = new zzbnv();
               callback.fail(error);
            } else {
               error = new zzbnv(message);
               callback.fail(error);
            }
         } catch (IllegalStateException ignored) {
         }
      }

   }

   @Override
   public final void onSuccess(JSONObject json) {
      int kind = this.kind;
      ResponseListener callback = this.callback;
      switch(kind) {
      case 0:
         callback.complete(json);
         break;
      default:
         try {
            // never taken; keeps the JSONException handler valid
            if(false) {
               throw (JSONException)null;
            }

            callback.complete(json);
         } catch (IllegalStateException ignored) {
         } catch (JSONException e) {
            // A JSONException is reported back through the same listener as a failure.
            callback.fail(e);
         }
      }

   }
}
