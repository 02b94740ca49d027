/*
 * Forwards MediaCodec frame-rendered callbacks to a PlaybackMessageHandler. Below API 30 the
 * presentation time is queued as a message on the handler; from API 30 it is processed directly.
 * Both mode values take the same path.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
   public final int mode;
   public final PlaybackMessageHandler target;

   public FrameRenderedListener(MediaCodecAdapter adapter, PlaybackMessageHandler target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
      switch (this.mode) {
         case 0: {
            PlaybackMessageHandler handlerOwner = this.target;
            Handler handler = handlerOwner.handler;
            // The message goes to the front of the handler's queue, so it is handled before
            // pending messages. Example: 0x1_00000005 splits into arg1 1 and arg2 5. The low half
            // can be negative, so rebuilding the value needs ((long)arg1 << 32) | (arg2 &
            // 0xFFFFFFFFL).
            if (Build.VERSION.SDK_INT < 30) {
               // The 64-bit timestamp travels as the two int arguments of the message.
               handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int)(presentationTimeUs >> 32), (int)presentationTimeUs));
            } else {
               // From API 30 the position is handled at once, without passing through the handler.
               handlerOwner.processPosition(presentationTimeUs);
            }
            return;
         }
         default: {
            PlaybackMessageHandler handlerOwner = this.target;
            Handler handler = handlerOwner.handler;
            if (Build.VERSION.SDK_INT < 30) {
               handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int)(presentationTimeUs >> 32), (int)presentationTimeUs));
            } else {
               handlerOwner.processPosition(presentationTimeUs);
            }
            return;
         }
      }
   }
}
