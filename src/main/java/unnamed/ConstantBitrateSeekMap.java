/*
 * Seek map for a stream of fixed-size frames. The constructor counts the whole frames between the
 * data start and end positions and derives the duration from that count. getSeekPoints turns a
 * time into a frame index and byte offset, and indexToTimeUs turns an index back into a time.
 * format.flags acts as the frame size in bytes, and format.length divided by multiplier acts as
 * frames per second.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final DataChunk format;
    public final int multiplier;
    public final long dataStartPosition;
    public final long frameCount;
    public final long durationUs;

    public ConstantBitrateSeekMap(DataChunk format, int multiplier, long dataStartPosition, long dataEndPosition) {
        this.format = format;
        this.multiplier = multiplier;
        this.dataStartPosition = dataStartPosition;
        // Integer division drops any trailing partial frame; for example, 1000 bytes of 4-byte
        // frames gives 250 frames.
        long framesCount = (dataEndPosition - dataStartPosition) / format.flags;
        this.frameCount = framesCount;
        this.durationUs = indexToTimeUs(framesCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        DataChunk format = this.format;
        // Example: length 8000, multiplier 1 and timeUs 500000 give frame index 4000.
        long frameIndex = format.length * timeUs / (((long) this.multiplier) * 1000000L);
        long frameCount = this.frameCount;
        // The index is clamped to the valid frame range, so a time past the end maps to the last
        // frame.
        long clampedFrameIndex = ByteConstants.constrain(frameIndex, 0L, frameCount - 1);
        long framePosition = (format.flags * clampedFrameIndex) + this.dataStartPosition;
        long indexToTimeUs = indexToTimeUs(clampedFrameIndex);
        SeekPoint seekPoint = new SeekPoint(indexToTimeUs, framePosition);
        // When the chosen frame starts before the requested time and a later frame exists, the two
        // points bracket the time; otherwise both points are the same frame.
        if (indexToTimeUs < timeUs && clampedFrameIndex != frameCount - 1) {
            long nextFrameIndex = clampedFrameIndex + 1;
            long nextFramePosition = format.flags * nextFrameIndex + this.dataStartPosition;
            long indexToTimeUs2 = indexToTimeUs(nextFrameIndex);
            return new SeekPoints(seekPoint, new SeekPoint(indexToTimeUs2, nextFramePosition));
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long indexToTimeUs(long frameIndex) {
        long scaled = frameIndex * this.multiplier;
        long length = this.format.length;
        String deviceInfo = ByteConstants.DEVICE_INFO;
        // Computes frameIndex times multiplier times 1000000 divided by length, rounded down; for
        // example, index 4000, multiplier 1 and length 8000 give 500000.
        return ByteConstants.scaleLargeValue(scaled, 1000000L, length, RoundingMode.DOWN);
    }
}
