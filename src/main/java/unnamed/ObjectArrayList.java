/*
 * Implements a growable object list over a backing array plus a separate size count, where only
 * slots below size hold elements. Every mutating method first calls ensureMutable from
 * GuardedList, checks the index, moves elements with System.arraycopy and bumps modCount.
 * EMPTY_LIST is a shared instance built immutable over an empty array. mutableCopyWithCapacity
 * produces a mutable copy with the requested room.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends GuardedList implements RandomAccess {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);

    public Object[] array;
    public int size;

    public ObjectArrayList(Object[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        // Insertion allows index == size (append), unlike checkIndex, which rejects it.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(JsonBuilder.formatPair(index, size, "Index:", ", Size:"));
        }
        // After this increment, index - 1 is the insert slot and index is where the tail moves to.
        // Example: [a,b,c] with size 3 and length 5, add(1,x): b and c shift from slot 1 to slot
        // 2, x goes into slot 1, giving [a,x,b,c] and size 4.
        index++;
        Object[] objArr = array;
        int length = objArr.length;
        if (size < length) {
            System.arraycopy(objArr, index - 1, objArr, index, size - (index - 1));
        } else {
            // When the array is full, a larger array sized by CapacityGrowth.compute receives the
            // head and the tail in two copies that leave the insert slot open.
            Object[] grown = new Object[CapacityGrowth.compute(length, 3, 2, 1, 10)];
            System.arraycopy(array, 0, grown, 0, index - 1);
            System.arraycopy(array, index - 1, grown, index, size - (index - 1));
            array = grown;
        }
        array[index - 1] = element;
        size++;
        modCount++;
    }

    public void checkIndex(int index) {
        if (index >= size || index < 0) {
            throw new IndexOutOfBoundsException(JsonBuilder.formatPair(index, size, "Index:", ", Size:"));
        }
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] objArr = array;
        Object obj = objArr[index];
        int i = size;
        // Removing the last element needs no shift; the slot just past the new size keeps its old
        // reference.
        if (index < i - 1) {
            System.arraycopy(objArr, index + 1, objArr, index, i - index - 1);
        }
        size--;
        modCount++;
        return obj;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] objArr = array;
        Object obj = objArr[index];
        objArr[index] = element;
        modCount++;
        return obj;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public CopyableList mutableCopyWithCapacity(int capacity) {
        // capacity must cover size so no element is dropped; a capacity of 0, possible only when
        // size is 0, reuses the shared empty array.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList(capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(array, capacity), size, true);
    }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        int i = size;
        Object[] objArr = array;
        // Grows only when every slot is used; the element then goes into slot size.
        if (i == objArr.length) {
            int l = CapacityGrowth.compute(objArr.length, 3, 2, 1, 10);
            array = Arrays.copyOf(array, l);
        }
        Object[] objArr2 = array;
        int i2 = size;
        size = i2 + 1;
        objArr2[i2] = element;
        modCount++;
        return true;
    }
}
