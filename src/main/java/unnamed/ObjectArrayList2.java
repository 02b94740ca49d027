/*
 * Array-backed random-access list whose mutability comes from the base class. Each mutator calls
 * ensureIsMutable first and bumps modCount after changing elements. Only the first size slots hold
 * elements; the rest of the array is spare capacity. Growth uses CapacityGrowth when the array is
 * full.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends BaseMutableList implements RandomAccess {

    public static final Object[] EMPTY_ARRAY = {};
    /**
     * Shared instance built with isMutable false over the shared empty array, so every mutator
     * goes through the immutability check in ensureIsMutable.
     */
    public static final ObjectArrayList2 EMPTY_LIST = new ObjectArrayList2(EMPTY_ARRAY, 0, false);

    public Object[] array;

    /**
     * Number of used slots; it stays at or below array.length, which is the capacity.
     */
    public int size;

    public ObjectArrayList2(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        // index == size is accepted and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(MessageFormatter.format(size, index, (byte) 13, "Index:", ", Size:"));
        }
        int newIndex = index + 1;
        Object[] oldArray = array;
        int length = oldArray.length;
        // With spare room, the tail shifts right by one in place. Otherwise a larger array is
        // filled in two copies that leave a gap at index, so each element moves once.
        if (size < length) {
            System.arraycopy(oldArray, index, oldArray, newIndex, size - index);
        } else {
            Object[] newArray = new Object[CapacityGrowth.newCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, newIndex, size - index);
            array = newArray;
        }
        array[index] = element;
        size++;
        ++modCount;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            // Shared by get, set and remove: valid indexes are 0 to size - 1, so an empty list
            // rejects every index.
            throw new IndexOutOfBoundsException(MessageFormatter.format(size, index, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object previous = array[index];
        // Removing the last element needs no shift; only size shrinks.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        ++modCount;
        return previous;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object previous = array[index];
        array[index] = element;
        // Replacing an element also counts as a modification for iterators.
        ++modCount;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final MutableListView mutableCopyWithCapacity(int capacity) {
        // Capacity must fit every element. Capacity 0 is only reachable when size is 0, and then
        // the shared empty array is reused. Otherwise Arrays.copyOf pads the extra slots with
        // nulls, and the copy is always mutable.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }

        Object[] copiedArray = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(array, capacity);
        return new ObjectArrayList2(copiedArray, size, true);
    }

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        // A full array grows to CapacityGrowth's new length before the element is stored at index
        // size.
        if (size == array.length) {
            int newLength = CapacityGrowth.newCapacity(array.length, 3, 2, 1, 10);
            Object[] copy = Arrays.copyOf(array, newLength);
            array = copy;
        }
        array[size++] = element;
        ++modCount;
        return true;
    }
}
