/*
 * Value object for MP4 creation time, modification time and timescale that plugs into the sample
 * source interface. It has no format or payload, since getFormat and getData return null and
 * setOutputSink does nothing. Equality, hashing and toString all use the three longs.
 */
package unnamed;

public final class Mp4TimestampMetadata implements MediaSampleSource {
  public final long creationTime;

  public final long modificationTime;

  public final long timescale;

  public Mp4TimestampMetadata(long creationTime, long modificationTime, long timescale) {
    this.creationTime = creationTime;
    this.modificationTime = modificationTime;
    this.timescale = timescale;
  }

  @Override
  public final androidx.media3.common.Format getFormat() {
    return null;
  }

  @Override
  public final byte[] getData() {
    return null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Mp4TimestampMetadata)) {
      return false;
    }
    Mp4TimestampMetadata other = (Mp4TimestampMetadata) obj;
    return creationTime == other.creationTime
        && modificationTime == other.modificationTime
        && timescale == other.timescale;
  }

  @Override
  public final int hashCode() {
    // Seed 17 with multiplier 31 over the same three fields as equals, so equal objects hash
    // alike.
    int result = 17;
    result = 31 * result + HashUtils.hashLong(creationTime);
    result = 31 * result + HashUtils.hashLong(modificationTime);
    result = 31 * result + HashUtils.hashLong(timescale);
    return result;
  }

  @Override
  public final String toString() {
    return "Mp4Timestamp: creation time=" + creationTime
        + ", modification time=" + modificationTime
        + ", timescale=" + timescale;
  }

  @Override
  public final void setOutputSink(MediaBufferSink buffer) {
  }
}
