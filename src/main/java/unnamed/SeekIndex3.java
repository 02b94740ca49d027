/*
 * Parallel arrays hold a frame number in sizes and a byte offset in offsets for each entry,
 * starting with 512 slots. The constructor derives a four-byte tag from the track type and stream
 * id, and the length of one unit from the stream header. findSeekRange turns a time into a frame
 * number, finds an entry index with binarySearchFloor, and returns that point or a pair of
 * adjacent points.
 */
package unnamed;

import java.math.RoundingMode;

/** Keyframe index of a single stream, used to look up seek positions. */
public final class SeekIndex3 {

  public final SampleSink sink;

  public int cursor;
  public int keyframeCount;
  public int sampleCount;
  public int bufferPosition;
  public int entryCount;
  public final int typeFlags;
  public final int timescale;
  public final long unitDuration;
  public long lastOffset;
  public long[] offsets;
  public int[] sizes;
  public int rate;
  public final StreamHeader source;

  public SeekIndex3(int streamId, StreamHeader source, SampleSink sink) {
    int length = source.length;
    this.source = source;
    int trackType = source.getTrackType();
    // Only track types 1 and 2 are accepted; anything else fails the check.
    Checks.checkArgument(trackType == 1 || trackType == 2);
    int trackTypeFlags = trackType == 2 ? 1667497984 : 1651965952;

    // two ASCII digits of the stream id
    int suffix =
        (streamId % 10 + 48) << 8  | (streamId / 10 + 48);
    // Stream id 12 gives (50 << 8) | 49 = 12849, which is OR-ed into the type tag.
    this.typeFlags = trackTypeFlags | suffix;
    String deviceInfo = ByteConstants.deviceInfo;
    this.unitDuration =
        ByteConstants.scaleValue(
            length, source.scale * 1000000L, source.rate, RoundingMode.DOWN);

    this.sink = sink;

    this.timescale = trackType == 2 ? suffix | 0x62640000 : -1;

    this.lastOffset = -1L;
    offsets = new long[512];
    sizes = new int[512];
    this.rate = length;
  }

  public final SeekPosition getSeekPoint(int frameId) {
    long chunkIndex = sizes[frameId];
    // Time is the frame number times unitDuration / rate, with the division done first, so the
    // per-frame step is truncated.
    return new SeekPosition(unitDuration * 1 / this.rate * chunkIndex, offsets[frameId]);
  }

  public final SeekRange findSeekRange(long seekTimeUs) {
    // With no entries, the only point is time 0 at lastOffset, which starts at -1.
    if (entryCount == 0) {
      SeekPosition firstSeekPoint = new SeekPosition(0L, lastOffset);
      return new SeekRange(firstSeekPoint, firstSeekPoint);
    }

    // With unitDuration 1000000 and rate 30, the step is 33333, so a seek to 100000 gives frame 3.
    int frameId = (int) (seekTimeUs / (unitDuration * 1 / rate));
    int frameIndex = ByteConstants.binarySearchFloor(sizes, frameId, true, true);

    // An exact frame match returns one point as both ends of the range.
    if (sizes[frameIndex] == frameId) {
      SeekPosition firstSeekPoint = getSeekPoint(frameIndex);
      return new SeekRange(firstSeekPoint, firstSeekPoint);
    }

    SeekPosition firstSeekPoint = getSeekPoint(frameIndex);
    if (frameIndex + 1 < offsets.length) {
      SeekPosition secondSeekPoint = getSeekPoint(frameIndex + 1);
      return new SeekRange(firstSeekPoint, secondSeekPoint);
    } else {
      return new SeekRange(firstSeekPoint, firstSeekPoint);
    }
  }
}
