/*
 * Keeps the bitmap from an image load in the public resource field and posts a message with what
 * set to 1 and this target as its object to the handler, so handler code can read the bitmap from
 * the field; clearing the load sets the field back to null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import com.bumptech.glide.request.target.BaseTarget;

public final class BitmapHandlerTarget extends BaseTarget {
    public Bitmap resource;
    public final Handler handler;
    public final int width;
    public final long delayMillis;

    public BitmapHandlerTarget(Handler handler, int i, long j) {
        super(0);
        this.handler = handler;
        this.width = i;
        this.delayMillis = j;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.resource = null;
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        this.resource = (Bitmap) obj;
        Handler handler = this.handler;
        // Handler.sendMessageAtTime treats its time argument as an absolute uptime in
        // milliseconds, so delayMillis is the uptime at which delivery happens, not an offset from
        // now.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.delayMillis);
    }
}
