/*
 * Calls follow a fixed order: configure records the requested input and output formats and marks
 * that a new Sonic is needed, flush makes those formats active and either builds that Sonic or
 * clears the existing one, queueInput copies whole frames into Sonic and processes them, and
 * getOutput drains processed frames into a reusable direct buffer. queueEndOfStream pads the input
 * with silence and trims output to an estimated length, after which isEnded reports when nothing
 * is left. Work is done only while isActive sees a real speed, pitch or rate change, and reset
 * returns every field to its neutral default and drops Sonic.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An {@link AudioProcessor} that uses the Sonic library to modify audio speed/pitch/sample rate.
 */
public final class SonicAudioProcessor implements AudioProcessor {

    /**
     * Null until a flush runs while the processor is active; queueInput needs it to be set.
     */
    public Sonic sonic;

    public AudioFormat inputAudioFormat;

    public AudioFormat outputAudioFormat;

    /**
     * Formats applied by the last flush; these can lag behind the pending formats set by
     * configure.
     */
    public AudioFormat activeInputFormat;

    public AudioFormat activeOutputFormat;
    public boolean inputEnded;

    public float speed;
    public float pitch;

    /**
     * -1 means follow the input sample rate.
     */
    public int outputSampleRate;

    /**
     * Reusable direct output buffer, replaced only when it is too small; shortBuffer is a view
     * over the same memory.
     */
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public ShortBuffer shortBuffer;
    /**
     * Byte counters for the current stream, cleared by flush and reset.
     */
    public long inputBytes;
    public long outputBytes;

    /**
     * Set by configure so the next flush builds a new Sonic for the new formats instead of only
     * clearing the old one.
     */
    public boolean pendingSonicReset;

    public SonicAudioProcessor() {
        // Starts from the same neutral state as after a reset: speed and pitch 1, no formats, no
        // sample rate change and empty buffers.
        reset();
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat) throws zzcg {
        if (inputAudioFormat.encoding != 2) {
            throw new zzcg(inputAudioFormat);
        }
        // Example: with outputSampleRate -1 and a 44100 Hz input the output is 44100 Hz; with
        // outputSampleRate 48000 it is 48000 Hz with the same channel count.
        int sampleRateHz =
                outputSampleRate == -1 ? inputAudioFormat.sampleRate : outputSampleRate;
        this.inputAudioFormat = inputAudioFormat;
        outputAudioFormat = new AudioFormat(sampleRateHz, inputAudioFormat.channelCount, 2);
        // New formats take effect only at the next flush.
        pendingSonicReset = true;
        return outputAudioFormat;
    }

    @Override
    public final boolean isEnded() {
        if(inputEnded) {
            // Zero exactly when Sonic holds no output frames (for a non-zero channel count), so
            // end is reported only after getOutput has drained them.
            return sonic == null || (sonic.outputFrameCount * sonic.channelCount) + (sonic.outputFrameCount * sonic.channelCount) == 0;
        }
        return false;
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        // An empty buffer returns before Sonic is needed, so it is accepted even before any flush.
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        Sonic sonic = this.sonic;
        // Throws NullPointerException if data arrives before a flush has created Sonic.
        sonic.getClass();

        // A view over the remaining bytes that reads them as shorts without moving the input's own
        // position.
        final ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        int remaining = inputBuffer.remaining();
        this.inputBytes += remaining;
        // Only whole frames are copied. Example: 10 stereo bytes are 5 shorts, so 2 frames and 4
        // shorts are copied, yet all 10 bytes are counted and consumed.
        int framesWritten = shortBuffer.remaining() / sonic.channelCount;
        int shortsWrit = framesWritten * sonic.channelCount;
        int bytesReadable = 2 * shortsWrit;

        sonic.inputBuffer = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, sonic.inputFrameCount, framesWritten);
        // New samples go right after the frames Sonic already holds.
        shortBuffer.get(sonic.inputBuffer, sonic.inputFrameCount * sonic.channelCount, bytesReadable / 2);
        sonic.inputFrameCount += framesWritten;
        sonic.processStreamInput();

        // Marks all remaining input consumed, including any trailing partial frame.
        inputBuffer.position(inputBuffer.position() + remaining);
    }

    @Override
    public final void flush() {
        // When inactive, Sonic is left unchanged; only the stream state below is reset.
        if (isActive()) {
            activeInputFormat = inputAudioFormat;
            activeOutputFormat = outputAudioFormat;
            if (pendingSonicReset) {
                // A new Sonic picks up the current speed, pitch and both sample rates.
                sonic = new Sonic(activeInputFormat.sampleRate, activeInputFormat.channelCount, speed, pitch, activeOutputFormat.sampleRate, 1);
            } else {
                if (sonic != null) {
                    // Clearing counters and pitch-search state reuses Sonic's arrays so the next
                    // stream starts with no leftover audio.
                    sonic.inputFrameCount = 0;
                    sonic.outputFrameCount = 0;
                    sonic.pitchFrameCount = 0;
                    sonic.oldRatePosition = 0;
                    sonic.newRatePosition = 0;
                    sonic.remainingInputToCopyFrameCount = 0;
                    sonic.prevPeriod = 0;
                    sonic.prevMinDiff = 0;
                    sonic.minDiff = 0;
                    sonic.maxDiff = 0;
                    sonic.accumulatedSpeedAdjustmentError = 0.0;
                }
            }
        }
        // Runs whether or not the processor is active: pending output is dropped and the end flag
        // and counters start over.
        inputEnded = false;
        outputBuffer = EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
    }

    @Override
    public final void reset() {
        speed = 1f;
        pitch = 1f;
        inputAudioFormat = AudioFormat.NOT_SET;
        outputAudioFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        buffer = EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        // -1 restores the rule that the output rate follows the input rate.
        outputSampleRate = -1;
        sonic = null;
        inputBytes = 0;
        outputBytes = 0;
        pendingSonicReset = false;
    }
    
    @Override
    public final ByteBuffer getOutput() {
        if (sonic != null) {
            int numChannels = sonic.channelCount;
            // Size in bytes, two per sample; example: 100 stereo frames give 400 bytes.
            int outputSize = sonic.outputFrameCount * numChannels * 2;
            if (outputSize > 0) {
                if (buffer.capacity() < outputSize) {
                    // Grown to exactly the needed size in native byte order; a larger existing
                    // buffer is cleared and reused.
                    buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    shortBuffer = buffer.asShortBuffer();
                } else {
                    buffer.clear();
                    shortBuffer.clear();
                }
                // The buffer holds at least outputSize bytes, so every pending frame is read; the
                // copy below moves whatever remains to the front of Sonic's output array.
                int framesToRead = Math.min(shortBuffer.remaining() / numChannels, sonic.outputFrameCount);
                shortBuffer.put(sonic.outputBuffer, 0, numChannels * framesToRead);
                sonic.outputFrameCount -= framesToRead;
                short[] remainingSamples = sonic.outputBuffer;
                System.arraycopy(
                        remainingSamples,
                        framesToRead * numChannels,
                        remainingSamples,
                        0,
                        sonic.outputFrameCount * numChannels);
                outputBytes += outputSize;
                // Writes went through the short view, so the byte buffer's position is still 0 and
                // only its limit needs setting.
                buffer.limit(outputSize);
                outputBuffer = buffer;
            }
        }
        ByteBuffer outputBuffer = this.outputBuffer;
        // Each chunk of output is handed out once; later calls return EMPTY_BUFFER until new
        // frames are produced.
        this.outputBuffer = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final boolean isActive() {
        // The 0.0001 tolerance treats near-1 values as unchanged: a speed of 1.00005 leaves the
        // processor inactive, while 1.001 makes it active; a sample rate of -1 means it is not
        // configured.
        return outputAudioFormat.sampleRate != -1
                && (Math.abs(speed - 1f) >= 0.0001f
                || Math.abs(pitch - 1f) >= 0.0001f
                || outputAudioFormat.sampleRate != inputAudioFormat.sampleRate);
    }

    @Override
    public final void queueEndOfStream() {
        if (sonic != null) {
            int inputFrameCount = sonic.inputFrameCount;
            int remainingInputToCopyFrameCount = sonic.remainingInputToCopyFrameCount;
            int outputFrameCount = sonic.outputFrameCount;
            float sonicSpeed = sonic.speed;
            float sonicPitch = sonic.pitch;
            // Estimates how many output frames the queued input should make. Example: 0 output
            // frames, 1000 input frames, nothing left to copy, speed 2, pitch 1, no error or pitch
            // frames and rate 1 give 1000/2 + 0.5, so 500 frames.
            int expectedOutputFrames = outputFrameCount
                    + (int) (((double) (inputFrameCount - remainingInputToCopyFrameCount) / (sonicSpeed / sonicPitch)
                    + remainingInputToCopyFrameCount
                    + sonic.accumulatedSpeedAdjustmentError
                    + sonic.pitchFrameCount) / (sonic.rate * sonicPitch) + 0.5);
            // The speed error is folded into the estimate above, so it is cleared before the final
            // processing pass.
            sonic.accumulatedSpeedAdjustmentError = 0.0;
            // Pad the input with silence so that the remaining frames get processed.
            int silenceFrameCount = 2 * sonic.maxRequiredFrameCount;
            // Grows Sonic's input array to make room for the silent frames after the real input.
            sonic.inputBuffer = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, inputFrameCount, silenceFrameCount + inputFrameCount);
            for (int i = 0; i < silenceFrameCount * sonic.channelCount; i++) {
                // Writes zero samples after the real input so the padding is silence.
                sonic.inputBuffer[sonic.channelCount * inputFrameCount + i] = 0;
            }
            sonic.inputFrameCount += silenceFrameCount;
            sonic.processStreamInput();
            // Cuts any extra frames produced from the silence so output ends at the estimated
            // length.
            if (sonic.outputFrameCount > expectedOutputFrames) {
                sonic.outputFrameCount = expectedOutputFrames;
            }
            // Input left over after the final pass is dropped.
            sonic.inputFrameCount = 0;
            sonic.remainingInputToCopyFrameCount = 0;
            sonic.pitchFrameCount = 0;
        }
        inputEnded = true;
    }
}
