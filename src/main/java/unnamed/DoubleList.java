/*
 * Growable double array that tracks its used length apart from its capacity and returns a trimmed
 * copy as its value.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleList extends Counter {
  public double[] values;
  public int size;

  @Override
  public final Object getValue() {
    // The copy holds exactly size elements, so later writes to values do not change it.
    double[] copy = Arrays.copyOf(this.values, this.size);
    Checks.checkNotNullValue(copy, "copyOf(this, newSize)");
    return copy;
  }

  // Grows the backing array to at least minCapacity, doubling where that is larger.
  @Override
  public final void setValue(int minCapacity) {
    double[] vals = this.values;
    if (vals.length < minCapacity) {
      // Capacity 4 with minCapacity 6 grows to 8, while minCapacity 20 grows to 20; a zero-length
      // array doubles to 0, so minCapacity wins; size is left unchanged.
      int next = vals.length * 2;
      if (minCapacity >= next) next = minCapacity;
      double[] copy = Arrays.copyOf(this.values, next);
      Checks.checkNotNullValue(copy, "copyOf(this, newSize)");
      this.values = copy;
    }
  }

  @Override
  public final int getCount() {
    return this.size;
  }
}
