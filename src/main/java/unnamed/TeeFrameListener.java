/*
 * Fans each frame-metadata callback out to two listeners, forwarding the same timestamps and
 * formats to both.
 */
package unnamed;

import android.media.MediaFormat;

public final class TeeFrameListener implements FrameMetadataListener {
    public final ComponentHolder firstListener;
    public final FrameMetadataListener secondListener;

    public TeeFrameListener(ComponentHolder holder, FrameMetadataListener listener) {
        this.firstListener = holder;
        this.secondListener = listener;
    }

    @Override
    public final void onFrameAvailable(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, MediaFormat mediaFormat) {
        ComponentHolder first = this.firstListener;
        // getClass fails fast on a null holder before either listener is notified. The second
        // listener is then told first and the holder after it.
        first.getClass();
        this.secondListener.onFrameAvailable(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        first.onFrameAvailable(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
