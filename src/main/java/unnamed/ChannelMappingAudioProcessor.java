/*
 * Rearranges the channels of PCM audio by an index map: each output frame holds, in map order, the
 * input samples taken at the mapped channel positions, so channels can be swapped, repeated or
 * dropped. onConfigure checks a pending map against the input format, onFlush makes that map the
 * active one, and queueInput applies the active map, so a map only takes effect after configure
 * and then flush.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcg;

import java.nio.ByteBuffer;

public final class ChannelMappingAudioProcessor extends BaseChannelMapProcessor {
    public int[] pendingChannelMap;
    public int[] channelMap;

    @Override
    public final AudioFormat onConfigure(AudioFormat inputAudioFormat) throws zzcg {
        int[] pendingChannelMap = this.pendingChannelMap;
        if (pendingChannelMap == null) {
            return AudioFormat.NOT_SET;
        }
        // Only encoding 2 is accepted, which matches queueInput reading every sample as a two-byte
        // short.
        if (inputAudioFormat.encoding != 2) {
            throw new zzcg(inputAudioFormat);
        }

        // The processor is active when the map changes the channel count or moves any channel; for
        // 2 input channels, {1,0} is active (swap), {0} is active (count changes), and {0,1}
        // yields NOT_SET.
        boolean active = inputAudioFormat.channelCount != pendingChannelMap.length;
        for (int i = 0; i < pendingChannelMap.length; i++) {
            int channelIndex = pendingChannelMap[i];
            // A map index that points past the input's channels cannot be read, so the format is
            // rejected.
            if (channelIndex >= inputAudioFormat.channelCount) {
                throw new zzcg(inputAudioFormat);
            }
            active |= (channelIndex != i);
        }

        return active
                ? new AudioFormat(inputAudioFormat.sampleRate, pendingChannelMap.length, 2)
                : AudioFormat.NOT_SET;
    }

    @Override
    public final void onFlush() {
        // Pending becomes active only here, so a map set during playback does not change frames
        // already being processed.
        channelMap = pendingChannelMap;
    }

    @Override
    public final void onReset() {
        channelMap = null;
        pendingChannelMap = null;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int[] channelMap = this.channelMap;
        // Throws NullPointerException if no map was made active by a flush.
        channelMap.getClass();
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Example: 16 bytes of stereo input at 4 bytes per frame is 4 frames; with a one-entry map
        // the output is 2 bytes per frame, so 8 bytes.
        int frameCount = (limit - position) / this.inputAudioFormat.bytesPerFrame;
        int outputSize = this.outputAudioFormat.bytesPerFrame * frameCount;
        ByteBuffer buffer = replaceOutputBuffer(outputSize);
        while (position < limit) {
            for (int channelIndex : channelMap) {
                // Absolute reads leave the input's position untouched; the whole input is marked
                // consumed after the loop.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += this.inputAudioFormat.bytesPerFrame;
        }
        inputBuffer.position(limit);
        buffer.flip();
    }
}
