/*
 * Glide target that ignores the loaded resource itself. Once its attached request reports
 * completion, it posts itself as message 1 to a main-thread handler shared by all instances, so
 * any follow-up runs on the UI thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.RequestManager;

public final class DrawableTarget extends CustomTarget {
   public static final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(1));
   public final RequestManager bitmapHolder;

   public DrawableTarget(RequestManager bitmapHolder) {
      super(0);
      this.bitmapHolder = bitmapHolder;
   }

   @Override
   public final void onResourceReady(Object resource, TransitionHint transition) {
      Request request = this.request;
      // No message is sent when the target has no request or the request is not yet complete.
      if (request != null) {
         if (request.isComplete()) {
            handler.obtainMessage(1, this).sendToTarget();
         }

      }
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
