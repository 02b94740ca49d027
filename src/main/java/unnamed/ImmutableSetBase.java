/*
 * Base for immutable sets whose factories remove duplicates through an open-addressing table. The
 * factories pick an empty, single-element or hashed representation. copyOf returns an existing
 * instance when it is a full, unsorted set and builds a new one otherwise. equals can reject two
 * hashed sets early by comparing hash codes, and the list view is built lazily and cached.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSetBase<E> extends ImmutableCollectionBase<E>
    implements Set<E> {

  public static final int EMPTY_HASH_FLAG = 0;

  /** Returns a power-of-two table size that keeps the load factor at or below 0.7. */
  public static int chooseTableSize(int setSize) {
    // Sizes below 2 use the size-2 table.
    setSize = Math.max(setSize, 2);

    // Below this bound a table of at most 2^30 slots keeps the load at or under 0.7, so the
    // doubling cannot overflow.
    if (setSize < 751619276) {
      // Smallest power of two at or above setSize; doubling then enforces the load factor.
      // Example: 6 gives 8, then 8*0.7 = 5.6 < 6, so 16.
      int tableSize = Integer.highestOneBit(setSize - 1) << 1;

      while ((double) tableSize * 0.7 < (double) setSize) {
        tableSize <<= 1;
      }

      return tableSize;
    }

    // Larger sizes share the maximum 2^30 table, and sizes of 2^30 or more are rejected.
    CompactHashing.checkArgument("collection too large", setSize < 1073741824);

    return 1073741824;
  }

  /**
   * Only the first n entries are read. The array is modified in place: unique elements are
   * compacted to the front and the rest of the first n slots are nulled.
   */
  public static <E> ImmutableSetBase<E> createFromElements(int n, Object... elements) {
    switch (n) {

      case 0:
        return (ImmutableSetBase<E>) HashedImmutableSet.EMPTY;
      case 1:
        E e = (E) elements[0];

        Objects.requireNonNull(e);

        return new SingleElementSet<>(e);
      default:
        {
          int tableSize = chooseTableSize(n);

          Object[] table = new Object[tableSize];

          int mask = tableSize - 1;

          int hashCode = 0;

          int uniques = 0;

          for (int i = 0; i < n; i++) {
            Object element = elements[i];

            if (element == null) {
              throw new NullPointerException(CapacityGrowth.concat(i, "at index "));
            }

            int hash = element.hashCode();

            // Linear probing from the smeared hash, wrapped by the mask. A free slot always exists
            // because the table is larger than n.
            for (int index = HashMixer.smear(hash); ; index++) {
              int slot = index & mask;

              Object value = table[slot];

              if (value == null) {
                // Unique elements stay in first-seen order, and only first occurrences add to the
                // hash.
                elements[uniques++] = element;

                table[slot] = element;

                hashCode += hash;
                break;
              }

              if (value.equals(element)) {
                break;
              }
            }
          }

          Arrays.fill(elements, uniques, n, null);

          if (uniques == 1) {
            E element = (E) elements[0];

            Objects.requireNonNull(element);

            return new SingleElementSet<>(element);
          } else if (chooseTableSize(uniques) < (tableSize / 2)) {
            // Heavy duplication rebuilds with a smaller table. Example: 10 inputs with 2 distinct
            // values get a 16-slot table, but 2 needs 4, which is less than 8.
            return createFromElements(uniques, elements);
          } else {
            int length = elements.length;

            // The array is trimmed when uniques fill under 3/4 of its length; for example, length
            // 8 with 5 uniques is copied to 5 slots.
            Object[] sourceElements =
                (uniques < (length >> 1) + (length >> 2)) ? Arrays.copyOf(elements, uniques) : elements;

            return (ImmutableSetBase<E>)
                new HashedImmutableSet<E>(sourceElements, hashCode, table, mask, uniques);
          }
        }
    }
  }

  public static <E> ImmutableSetBase<E> copyOf(Collection<? extends E> elements) {
    boolean condition =
        elements instanceof ImmutableSetBase
            && !(elements instanceof SortedSet)
            && !((ImmutableSetBase<?>) elements).isPartialView();

    // Sorted sets and partial views are rebuilt, because the unsorted hash representation built
    // here would replace their own.
    if (condition) {
      @SuppressWarnings("unchecked") // all supported methods are covariant
      ImmutableSetBase<E> result = (ImmutableSetBase<E>) elements;
      return result;
    } else {
      // toArray gives a new array, so the in-place compaction does not touch the source
      // collection.
      Object[] array = elements.toArray();

      int n = array.length;

      return createFromElements(n, (E[]) array);
    }
  }

  /**
   * Returns an immutable set containing the given elements. Duplicate elements are kept once, in
   * the order they first appear.
   */
  public static <E> ImmutableSetBase<E> of(
      String e1, String e2, String e3, String e4, String e5, String e6, Object... others) {
    CompactHashing.checkArgument(
        "the total number of elements must fit in an int", others.length <= Integer.MAX_VALUE - 6);

    int size = others.length + 6;

    Object[] elements = new Object[size];

    elements[0] = e1;

    elements[1] = e2;

    elements[2] = e3;

    elements[3] = e4;

    elements[4] = e5;

    elements[5] = e6;

    System.arraycopy(others, 0, elements, 6, others.length);

    return createFromElements(size, elements);
  }

  @Override
  public ImmutableList2<E> createView() {
    // The list view is built on first use and then reused; the cache field is transient.
    ImmutableList2<E> result = asListCache;

    if (result == null) {
      return (asListCache = createAsList());
    }

    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // The early rejection applies only when both sets are HashedImmutableSet; equal hashes still
    // need the full comparison.
    if (object instanceof ImmutableSetBase
        && this instanceof HashedImmutableSet
        && object instanceof HashedImmutableSet
        && hashCode() != object.hashCode()) {
      return false;
    }
    return HashUtils.setEquals(this, object);
  }

  @Override
  public int hashCode() {
    return HashUtils.setHashCode(this);
  }

  public transient ImmutableList2<E> asListCache;

  public ImmutableList2<E> createAsList() {
    // The list is built from an array snapshot of the set's elements.
    var array = toArray(ImmutableCollectionBase.EMPTY_ARRAY);

    return ImmutableList2.asImmutable(array.length, array);
  }
}
