/*
 * Seek map built from two parallel arrays of times and positions, converting between them by
 * linear interpolation of neighboring entries. getPositionUs interpolates a time into a position.
 * getSeekPoints clamps the time to the duration, interpolates with the arrays swapped, and returns
 * the same point as both seek candidates.
 */
package unnamed;

import android.util.Pair;

public final class LinearSeekMap implements Interface {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;

  public LinearSeekMap(long durationUs, long[] timesUs, long[] positions) {
    this.timesUs = timesUs;
    this.positions = positions;
    // An unset duration is derived from the last entry
    this.durationUs =
        durationUs == -9223372036854775807L ? mw5.U(positions[positions.length - 1]) : durationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getStartTimeUs() {
    return -1L;
  }

  @Override
  public long getPositionUs(long timeUs) {
    return mw5.U(interpolate(timeUs, timesUs, positions).second);
  }

  @Override
  public s25 getSeekPoints(long timeUs) {
    timeUs = mw5.i0(mw5.j(timeUs, 0, durationUs));
    Pair<Long, Long> timePosition = interpolate(timeUs, positions, timesUs);
    v25 point =
        new v25(mw5.U(timePosition.first), timePosition.second);
    return new s25(point, point);
  }

  @Override
  public int getSeekFlags() {
    return -2147483647;
  }

  /**
   * Interpolates between entry index and index+1 from mw5.e. For example, with xs {0,100}, ys
   * {0,1000}, x 25 and index 0, dx is 0.25 and y is 250. At the last entry the entry's own pair is
   * returned instead of x.
   */
  public static Pair<Long, Long> interpolate(long x, long[] xs, long[] ys) {
    int index = mw5.e(xs, x, true);
    long xLeft = xs[index];
    long yLeft = ys[index];
    int min = index + 1;
    if (min != xs.length) {
      long xRight = xs[min];
      // Equal neighbors would divide by zero, so dx becomes 0 and y stays at the left value.
      double dx = xRight == xLeft ? 0.0 : ((double) x - xLeft) / (xRight - xLeft);
      long y = yLeft + (long) (dx * (ys[min] - yLeft));
      return Pair.create(x, y);
    } else {
      return Pair.create(xLeft, yLeft);
    }
  }
}
