/*
 * Receives decoded-frame callbacks from a codec adapter and turns them into render bookkeeping on
 * a VideoRenderer. The codec posts messages to this object's own Handler. handleMessage rebuilds a
 * 64-bit presentation time from the two int message arguments. processPosition then updates the
 * renderer's position, reported video size, counters and first-frame state. Playback exceptions
 * are stored on the renderer, not thrown.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class PlaybackMessageHandler implements Handler.Callback {
    public final VideoRenderer renderer;
    public final Handler handler;

    public PlaybackMessageHandler(VideoRenderer videoRenderer, CodecAdapter codecAdapter) {
        this.renderer = videoRenderer;
        this.handler = ByteConstants.createHandler(this);
        // Registering this object with its own handler makes codec callbacks arrive as messages
        // handled by handleMessage.
        codecAdapter.setListener(this, this.handler);
    }

    public final void processPosition(long presentationTimeUs) {
        VideoRenderer videoRenderer = this.renderer;
        // Callbacks from an adapter that the renderer has already replaced, or that come after
        // output is cleared, are ignored.
        if (this != videoRenderer.playbackHandler || videoRenderer.output == null) {
            return;
        }
        // Long.MAX_VALUE is the end-of-stream marker, not a real timestamp, so it only sets the
        // flag.
        if (presentationTimeUs == Long.MAX_VALUE) {
            videoRenderer.endOfStream = true;
            return;
        }
        try {
            MultiTypeHolder multiTypeHolder = videoRenderer.eventDispatcher;
            videoRenderer.onPositionUpdated(presentationTimeUs);
            FrameSize videoSize = videoRenderer.videoSize;
            // The size is reported only when it is known and differs from the last reported one,
            // so listeners see each change once.
            if (!videoSize.equals(FrameSize.UNKNOWN) && !videoSize.equals(videoRenderer.reportedVideoSize)) {
                videoRenderer.reportedVideoSize = videoSize;
                multiTypeHolder.postUpdate(videoSize);
            }
            videoRenderer.counters.renderedOutputBufferCount++;
            FrameReleaseHelper frameReleaseHelper = videoRenderer.playbackState;
            boolean stateChanged = frameReleaseHelper.state != 3;
            frameReleaseHelper.state = 3;
            frameReleaseHelper.clock.getClass();
            frameReleaseHelper.lastRenderTime = ByteConstants.msToUs(SystemClock.elapsedRealtime());
            // Only the first frame after entering state 3 with a surface set posts the
            // rendered-first-frame event; later frames just update the time.
            if (stateChanged) {
                Surface surface = videoRenderer.surface;
                if (surface != null) {
                    Handler handler = (Handler) multiTypeHolder.primary;
                    if (handler != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        handler.post(new VideoFrameRenderedEvent(multiTypeHolder, surface, elapsedRealtime, 0));
                    }
                    videoRenderer.renderedFirstFrame = true;
                }
            }
            videoRenderer.onFrameRendered(presentationTimeUs);
        } catch (ExoPlaybackException e) {
            // The exception is kept on the renderer instead of thrown, since throwing here would
            // escape into the Handler's looper.
            videoRenderer.playbackException = e;
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        int high = message.arg1;
        int low = message.arg2;
        String tag = ByteConstants.TAG;
        // Each half is masked to 32 bits so that a negative low word does not sign-extend over the
        // high word. Example: arg1 = 1 and arg2 = -1 give (1 << 32) | 0xFFFFFFFF = 8589934591.
        processPosition(((((long) high) & 4294967295L) << 32) | (((long) low) & 4294967295L));
        return true;
    }
}
