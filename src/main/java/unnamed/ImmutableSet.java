/*
 * Builds immutable hash sets from an array and gives them Set equality and hashing. construct
 * deduplicates through an open-addressing table sized by chooseTableSize. It returns the shared
 * empty or a singleton set for tiny results. Otherwise it packs the unique elements, their summed
 * hash and the table into an ImmutableObjectList, rebuilding with a smaller table when duplicates
 * cut the count enough.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection2 implements Set {

    public static final int NO_FLAGS;

    public transient ElementList asList;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Returns the smallest power of two above n-1 whose 70% load still holds n. Example: for n =
     * 5, highestOneBit(4) = 4 doubles to 8, and 8 * 0.7 = 5.6 >= 5, so the result is 8. For n = 7,
     * 8 * 0.7 = 5.6 < 7, so the result is 16.
     */
    public static int chooseTableSize(int n) {
        // Raising n to at least 2 keeps n-1 positive, so highestOneBit never yields 0 and the
        // doubling loop ends.
        n = Math.max(n, 2);
        // From this bound on, the largest table, 2^30, is returned without the loop; counts of
        // 2^30 or more are rejected.
        if (n >= 751619276) {
            if (n >= 1073741824) {
                throw new IllegalArgumentException("collection too large");
            }
            return 1073741824;
        }

        int tableSize = Integer.highestOneBit(n - 1);
        do {
            tableSize += tableSize;
        } while (tableSize * 0.7 < n);

        return tableSize;
    }

    /**
     * Reuses the elements array: unique elements are compacted to the front in first-seen order
     * and the rest are nulled. A null element throws with its index, and the leading count entries
     * are the ones read.
     */
    public static ImmutableSet construct(int count, Object... elements) {
        if (count == 0) return ImmutableObjectList.EMPTY;
        else if (count == 1) {
            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonImmutableSet(element);
        } else {
            int hashCode = 0;
            int uniqueCount = 0;
            int tableSize = ImmutableSet.chooseTableSize(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            for (int index = 0; index < count; index++) {
                Object element = elements[index];
                if (element == null) {
                    throw new NullPointerException(CapacityGrowth.concat(index, "at index "));
                }

                int elementHash = element.hashCode();
                int slot = JsonUtils.smear(elementHash);
                // Open addressing with linear probing; duplicates are skipped.
                while (true) {
                    // The table size is a power of two, so masking wraps the probe back to the
                    // start.
                    int bucket = slot & mask;
                    Object existing = table[bucket];
                    if (existing == null) {
                        elements[uniqueCount] = element;
                        table[bucket] = element;
                        // Only newly placed elements add to the sum, so duplicates never change
                        // the set's hash code.
                        hashCode += elementHash;
                        ++uniqueCount;
                        break;
                    }
                    if (existing.equals(element)) {
                        break;
                    }
                    ++slot;
                }
            }

            Arrays.fill(elements, uniqueCount, count, null);
            if (uniqueCount == 1) {
                Object element = elements[0];
                Objects.requireNonNull(element);
                return new SingletonImmutableSet(element);
            } else if (ImmutableSet.chooseTableSize(uniqueCount) < tableSize / 2) {
                return ImmutableSet.construct(uniqueCount, elements);
            } else {
                int length = elements.length;
                // The array is trimmed only when under three quarters of it is used. For a length
                // of 8, 4 + 2 = 6, so 5 unique elements are copied down and 6 are kept in place.
                if (uniqueCount < (length >> 1) + (length >> 2)) {
                    elements = Arrays.copyOf(elements, uniqueCount);
                }

                return new ImmutableObjectList(elements, hashCode, table, mask, uniqueCount);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Two ImmutableObjectList sets whose cached hash codes differ cannot be equal, so the
        // element comparison is skipped.
        if (other instanceof ImmutableSet && this instanceof ImmutableObjectList
                && (ImmutableSet) other instanceof ImmutableObjectList && this.hashCode() != other.hashCode()) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (other instanceof Set) {
            Set set = (Set) other;
            try {
                if (this.size() == set.size()) {
                    // Equal sizes plus this set containing every element of the other means both
                    // hold the same elements.
                    return this.containsAll(set);
                }
            } catch (NullPointerException | ClassCastException e) {
                // elements that cannot be looked up make the sets unequal
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        Iterator iterator = this.iterator();
        int hashCode = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // Null entries add nothing, matching the zero that Set hash codes give for null.
            if (obj != null) {
                hashCode += obj.hashCode();
            }
        }

        return hashCode;
    }

    public ImmutableSet(int flags) {
        super(flags);
    }
}
