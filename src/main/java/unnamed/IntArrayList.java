/*
 * A growable list of primitive ints that boxes values only at the List interface. array holds the
 * elements and size counts how many are in use, so slots from size up to array.length are spare.
 * Each mutator first calls ensureMutable, and the constructor's flag is passed to the superclass:
 * mutableCopyWithCapacity creates copies with it set to true, and the shared EMPTY_LIST has it
 * false. add(int, Object), addInt and addAll grow the array when it is full.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList
extends AbstractIntList
implements RandomAccess,
PageSource {
    public static final int[] EMPTY_ARRAY;
    public static final IntArrayList EMPTY_LIST;
    /**
     * Backing store. It may be longer than size, and entries at or beyond size are not part of the
     * list.
     */
    public int[] array;
    public int size;

    static {
        EMPTY_ARRAY = new int[0];
        EMPTY_LIST = new IntArrayList(EMPTY_ARRAY, 0, false);
    }

    public IntArrayList(int[] array, int n, boolean bl2) {
        super(bl2);
        this.array = array;
        this.size = n;
    }

    public final void ensureIndexInRange(int n) {
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException(JsonBuilder.indexMessage(n, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final void add(int n, Object object) {
        int n2 = (Integer) object;
        this.ensureMutable();
        if (n >= 0) {
            if (n <= this.size) {
                int[] arrn = this.array;
                // If there is spare room, the tail shifts right by one in place. Otherwise the
                // tail is copied one slot further along in the new array, which leaves the gap at
                // n.
                if (this.size < arrn.length) {
                    System.arraycopy(arrn, n, arrn, n + 1, this.size - n);
                } else {
                    int[] grown = new int[CapacityGrowth.grow(arrn.length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, grown, 0, n);
                    System.arraycopy(this.array, n, grown, n + 1, this.size - n);
                    this.array = grown;
                }
                this.array[n] = n2;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(JsonBuilder.indexMessage(n, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        Charset charset = Charsets.DEFAULT_CHARSET;
        collection.getClass();
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        IntArrayList other = (IntArrayList) collection;
        int n = other.size;
        if (n == 0) {
            return false;
        }
        int n2 = this.size;
        // Guards against int overflow of the new size. For example, a size of Integer.MAX_VALUE -
        // 5 plus 10 more elements throws instead of wrapping to a negative number.
        if (Integer.MAX_VALUE - n2 < n) {
            throw new OutOfMemoryError();
        }
        int n3 = n2 + n;
        int[] arrn = this.array;
        // The array grows to exactly the needed length, with no spare room, before the other
        // list's used slots are copied after this list's.
        if (n3 > arrn.length) {
            this.array = Arrays.copyOf(arrn, n3);
        }
        System.arraycopy(other.array, 0, this.array, this.size, other.size);
        this.size = n3;
        ++this.modCount;
        return true;
    }

    public final int getInt(int n) {
        this.ensureIndexInRange(n);
        return this.array[n];
    }

    @Override
    public final boolean contains(Object object) {
        return this.indexOf(object) != -1;
    }

    @Override
    public final Object get(int n) {
        return this.getInt(n);
    }

    @Override
    public final IntArrayList mutableCopyWithCapacity(int n) {
        if (n >= this.size) {
            // The capacity must be at least size. A request of 0 can only come with an empty list,
            // and it reuses the shared empty array. Extra slots from Arrays.copyOf are zero and
            // stay outside the list.
            int[] copy = n == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, n);
            return new IntArrayList(copy, this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as List.hashCode, because an Integer's hash is its value. For [1,
        // 2] this gives (1*31+1)*31+2 = 994.
        int n = 1;
        for (int i = 0; i < this.size; ++i) {
            n = n * 31 + this.array[i];
        }
        return n;
    }

    @Override
    public final int indexOf(Object n) {
        // Only Integer arguments can match, so indexOf(1L) and contains(1L) find nothing.
        if (n instanceof Integer) {
            int n2 = (Integer) n;
            int n3 = this.size;
            for (int i = 0; i < n3; ++i) {
                if (this.array[i] != n2) continue;
                return i;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object remove(int n) {
        this.ensureMutable();
        this.ensureIndexInRange(n);
        int[] arrn = this.array;
        int n2 = arrn[n];
        // size drops first. The tail shifts left only when n was not the last index: removing
        // index 2 of 5 moves indices 3 and 4 down by one.
        if (n < --this.size) {
            System.arraycopy(arrn, n + 1, arrn, n, this.size - n);
        }
        ++this.modCount;
        return n2;
    }

    @Override
    public final void removeRange(int n, int n2) {
        this.ensureMutable();
        if (n2 >= n) {
            int[] arrn = this.array;
            // Shifts the tail from n2 down to n. With size 5, removing [1, 3) moves elements 3 and
            // 4 into slots 1 and 2 and leaves size 3.
            System.arraycopy(arrn, n2, arrn, n, this.size - n2);
            this.size -= n2 - n;
            ++this.modCount;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int n, Object object) {
        int n2 = (Integer) object;
        this.ensureMutable();
        this.ensureIndexInRange(n);
        int[] arrn = this.array;
        int previous = arrn[n];
        arrn[n] = n2;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object object) {
        this.addInt((Integer) object);
        return true;
    }

    public final void addInt(int n) {
        this.ensureMutable();
        if (this.size == this.array.length) {
            int[] arrn = new int[CapacityGrowth.grow(this.array.length, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, arrn, 0, this.size);
            this.array = arrn;
        }
        int[] arrn = this.array;
        int n2 = this.size;
        this.size = n2 + 1;
        arrn[n2] = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any other List is compared by the superclass. Two IntArrayLists compare only their first
        // size slots, so spare capacity never affects the result.
        if (!(object instanceof IntArrayList)) {
            return super.equals(object);
        }
        IntArrayList other = (IntArrayList) object;
        if (this.size != other.size) {
            return false;
        }
        int[] arrn = other.array;
        for (int i = 0; i < this.size; ++i) {
            if (this.array[i] == arrn[i]) continue;
            return false;
        }
        return true;
    }
}
