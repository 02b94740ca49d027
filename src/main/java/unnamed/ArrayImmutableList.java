/*
 * Immutable list backed by an array of which only the first size slots are read, so the array may
 * be longer than the list.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList extends BaseImmutableList {
  /**
   * Shared empty instance with size 0.
   */
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
  public final transient Object[] array;
  public final transient int size;

  @Override
  public final int copyIntoArray(Object[] dst) {
    Object[] arr = this.array;
    int sz = this.size;
    // Copies exactly size elements to the start of dst, which must have room for them, and returns
    // that count.
    System.arraycopy(arr, 0, dst, 0, sz);
    return sz;
  }

  @Override
  public final int internalArrayEnd() {
    return this.size;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final Object[] internalArray() {
    return this.array;
  }

  @Override
  public final Object get(int idx) {
    // The index is checked against size, not the array length, and a null element raises
    // NullPointerException.
    Checks.checkIndex(idx, this.size);
    Object result = this.array[idx];
    Objects.requireNonNull(result);
    return result;
  }

  @Override
  public final int size() {
    return this.size;
  }

  public ArrayImmutableList(int size, Object[] array) {
    super(1);
    this.array = array;
    this.size = size;
  }
}
