package unnamed;

import android.util.SparseBooleanArray;

/** A view of a {@link SparseBooleanArray}'s keys that implements equals and hashCode. */
public final class SparseBooleanKeys {

  public final SparseBooleanArray keys;

  /** Create an instance wrapping {@code sparseBooleanArray}. */
  public SparseBooleanKeys(SparseBooleanArray sparseBooleanArray) {
    keys = sparseBooleanArray;
  }

  /**
   * Returns the key from the {@code index}th key-value mapping that this {@code SparseBooleanKeys}
   * stores.
   */
  public final int keyAt(int index) {
    Assertions.checkIndex(index, keys.size());
    return keys.keyAt(index);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SparseBooleanKeys)) {
      return false;
    }
    SparseBooleanArray otherKeys = ((SparseBooleanKeys) other).keys;
    if (PlatformUtil.SDK_INT < 24) {
      if (keys.size() != otherKeys.size()) {
        return false;
      }
      for (int i = 0; i < keys.size(); i++) {
        if (keyAt(i) != ((SparseBooleanKeys) other).keyAt(i)) {
          return false;
        }
      }
      return true;
    }
    return keys.equals(otherKeys);
  }

  @Override
  public final int hashCode() {
    if (PlatformUtil.SDK_INT < 24) {
      int hashCode = keys.size();
      for (int i = 0; i < keys.size(); i++) {
        hashCode = 31 * hashCode + keyAt(i);
      }
      return hashCode;
    }
    return keys.hashCode();
  }
}
