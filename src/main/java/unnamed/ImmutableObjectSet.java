/*
 * A read-only hash set backed by two arrays: elements keeps the members in order and serves
 * copying, iteration and the list views, while table is an open-addressed hash table that only
 * contains consults. Every copy or list is bounded by size rather than elements.length, and
 * hashCode returns the stored hashCodeValue instead of recomputing it. EMPTY uses one zero-length
 * array for both.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableObjectSet extends ImmutableCollection
{
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Passing the zero-length array as table makes contains return false at once without computing
     * a hash.
     */
    public static final ImmutableObjectSet EMPTY = new ImmutableObjectSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient Object[] elements;
    public final transient Object[] table;
    public final transient int tableMask;
    public final transient int hashCodeValue;
    public final transient int size;

    public ImmutableObjectSet(Object[] elements, int hashCodeValue, Object[] table, int tableMask, int size)
    {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.table = table;
        this.tableMask = tableMask;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination)
    {
        // Exactly size entries are copied, and the returned index is where the caller's next write
        // should start; for example, offset 3 with size 4 returns 7.
        System.arraycopy(this.elements, 0, destination, offset, this.size);
        return offset + this.size;
    }

    @Override
    public final int elementCount()
    {
        return this.size;
    }

    @Override
    public final boolean contains(Object object)
    {
        // Null is never stored, so contains(null) is false without probing.
        if (object != null)
        {
            Object[] buckets = this.table;
            if (buckets.length != 0)
            {
                // Open addressing: probe from the hashed slot until an empty slot is hit.
                int i = ErrorLog.smearedHash(object);
                while (true)
                {
                    // Masking wraps the probe back to the start. With tableMask 7, slot 7 is
                    // followed by slot 8 & 7 = 0, which relies on tableMask being one less than a
                    // power-of-two table length.
                    i &= this.tableMask;
                    // An empty slot ends the search, so the table must keep at least one null
                    // slot, or a lookup for an absent value never ends.
                    if (buckets[i] == null)
                        break;
                    if (buckets[i].equals(object))
                        return true;
                    i += 1;
                }
            }
        }
        return false;
    }

    @Override
    public final int getArrayOffset()
    {
        return 0;
    }

    @Override
    public final UnmodifiableIterator newIterator()
    {
        return asList().listIterator(0);
    }

    @Override
    public final boolean isPartialView()
    {
        return false;
    }

    @Override
    public final int hashCode()
    {
        return this.hashCodeValue;
    }

    @Override
    public final Object[] internalArray()
    {
        return this.elements;
    }

    @Override
    public final Iterator iterator()
    {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableList asImmutableList()
    {
        return ImmutableList.wrap(this.size, this.elements);
    }

    @Override
    public final int size()
    {
        return this.size;
    }
}
