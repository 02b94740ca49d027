package unnamed;

import java.math.RoundingMode;

/**
 * Timestamp adjuster, which provides support for generating continuous timestamps across
 * discontinuities.
 */
public final class TimestampAdjuster {

  /** A value that indicates the timestamp has no offset. */
  private static final long DO_NOT_OFFSET = Long.MAX_VALUE;

  /** A value that indicates the first sample timestamp is taken from the initializing thread. */
  private static final long MODE_SHARED = DO_NOT_OFFSET - 1;

  /** A value that indicates an unset time. */
  private static final long TIME_UNSET = Long.MIN_VALUE + 1;

  /** One more than the largest 33-bit PTS value, in 90 kHz units. */
  private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

  /**
   * Set only by the thread allowed to initialize in shared mode; other threads leave it empty.
   */
  public final ThreadLocal<Long> threadLocalTimestamp;
  public long lastSampleTimestamp;
  public long timestampOffset;
  /**
   * The last unadjusted input in microseconds, or TIME_UNSET before any. Both unwrap methods
   * compare new PTS values against it.
   */
  public long lastAdjustedTimestamp;

  /**
   * @param firstSampleTimestampUs The desired value of the first adjusted timestamp in
   *     microseconds. Can also be {@link #DO_NOT_OFFSET} for no offset.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {
    threadLocalTimestamp = new ThreadLocal<>();
    reset(firstSampleTimestampUs);
  }

  // Public methods.

  /**
   * Returns the first sample timestamp passed to the most recent call to {@link #reset(long)}, or
   * an unset time if there is no offset or the timestamp is shared between threads.
   */
  public synchronized long getLastSampleTimestamp() {
    return lastSampleTimestamp == DO_NOT_OFFSET || lastSampleTimestamp == MODE_SHARED
        ? TIME_UNSET
        : lastSampleTimestamp;
  }

  /** Returns the most recently calculated offset. */
  public synchronized long getTimestampOffset() {
    return timestampOffset;
  }

  /**
   * Resets the instance.
   *
   * @param firstSampleTimestampUs The desired value of the first adjusted timestamp in
   *     microseconds. Can also be {@link #DO_NOT_OFFSET} for no offset.
   */
  public synchronized void reset(long firstSampleTimestampUs) {
    lastSampleTimestamp = firstSampleTimestampUs;
    // No-offset mode counts as initialized at once with offset 0. Otherwise the first adjusted
    // sample sets the offset.
    timestampOffset = firstSampleTimestampUs == DO_NOT_OFFSET ? 0L : TIME_UNSET;
    lastAdjustedTimestamp = TIME_UNSET;
  }

  /**
   * In shared mode, either lets the current thread provide the first sample timestamp or waits
   * until another thread has initialized the offset.
   */
  public synchronized void waitUntilInitialized(
          long firstSampleTimestampUs, boolean canInitialize) throws InterruptedException {
    // Only valid after reset(MODE_SHARED).
    Assertions.checkState(lastSampleTimestamp == MODE_SHARED);
    if (isInitialized()) {
      // Already initialized.
      return;
    }
    if (canInitialize) {
      // Take responsibility of calculating offset from the current thread.
      threadLocalTimestamp.set(firstSampleTimestampUs);
    } else {
      // Loops because wait() may return before initialization. It releases the lock while waiting.
      while (!isInitialized()) {
        wait();
      }
    }
  }

  /**
   * Applies the offset to the provided {@code timestampUs}, remembering the unadjusted value for
   * later wraparound handling.
   *
   * <p>The offset is calculated on the first call to this method, ensuring that the resulting
   * adjusted timestamp is equal to the first sample timestamp specified in the constructor or to
   * {@code firstSampleTimestampUs} specified in {@link #waitUntilInitialized}.
   *
   * @param timestampUs The timestamp to adjust in microseconds.
   */
  public synchronized long adjustTimestamp(long timestampUs) {
    // TIME_UNSET passes through without setting the offset.
    if (timestampUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    // In shared mode the calling thread must have passed canInitialize true. Otherwise the
    // thread-local is empty and unboxing null throws.
    if (!isInitialized()) {
      // First sample timestamp.
      long firstSampleTimestamp = lastSampleTimestamp == MODE_SHARED
          ? threadLocalTimestamp.get()
          : lastSampleTimestamp;
      // Example: with a target of 0 and a first input of 5,000,000, the offset is -5,000,000, and
      // a later input of 5,040,000 then returns 40,000.
      timestampOffset = firstSampleTimestamp - timestampUs;
      // Wakes threads blocked in waitUntilInitialized.
      notifyAll();
    }
    lastAdjustedTimestamp = timestampUs;
    return timestampUs + timestampOffset;
  }

  /**
   * Converts a 33-bit 90 kHz PTS to microseconds, unwrapping it to the wrap closest to the last
   * adjusted timestamp, and applies the offset.
   */
  public synchronized long adjustTimestampNearest(long pts) {
    if (pts == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastAdjustedTimestamp != TIME_UNSET) {
      long lastAdjustedTimestamp90k = ByteConstants.scaleLargeValue(lastAdjustedTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
      // Rounds to the nearest multiple of 2^33 (8,589,934,592). With last at 8,589,934,000 and pts
      // 100, this picks 8,589,934,692 over 100.
      long wraps = (lastAdjustedTimestamp90k + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
      long prevWrap = (wraps - 1) * MAX_PTS_PLUS_ONE + pts;
      long closest = wraps * MAX_PTS_PLUS_ONE + pts;
      pts = (Math.abs(prevWrap - lastAdjustedTimestamp90k) < Math.abs(closest - lastAdjustedTimestamp90k)) ? prevWrap : closest;
    }
    return adjustTimestamp(ByteConstants.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
  }

  /**
   * Converts a 33-bit 90 kHz PTS to microseconds, unwrapping it to the first wrap not before the
   * last adjusted timestamp, and applies the offset.
   */
  public synchronized long adjustTimestampFloor(long pts) {
    if (pts == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastAdjustedTimestamp != TIME_UNSET) {
      long lastAdjustedTimestamp90k = ByteConstants.scaleLargeValue(lastAdjustedTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
      // Picks the first candidate at or after the last value. With last at 8,589,934,000 and pts
      // 100, wraps is 0 and 100 lies behind, so 8,589,934,692 is used.
      long wraps = lastAdjustedTimestamp90k / MAX_PTS_PLUS_ONE;
      long closest = wraps * MAX_PTS_PLUS_ONE + pts;
      long nextWrap = (wraps + 1) * MAX_PTS_PLUS_ONE + pts;
      pts = closest >= lastAdjustedTimestamp90k ? closest : nextWrap;
    }
    return adjustTimestamp(ByteConstants.scaleLargeValue(pts, 1000000L, 90000L, RoundingMode.DOWN));
  }

  /**
   * Returns whether the adjuster has been initialized.
   */
  public synchronized boolean isInitialized() {
    return timestampOffset != TIME_UNSET;
  }
}
