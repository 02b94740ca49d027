/*
 * Read-only view of a window of another ImmutableList2, holding no elements of its own. Indexes
 * are checked against length, then shifted by offset into the delegate. Array bounds are expressed
 * in the delegate's backing array.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends ImmutableList2
{
	public final transient int offset;
	public final transient int length;
	public final ImmutableList2 delegate;

	public SubList(ImmutableList2 delegate, int offset, int length)
	{
		super();
		this.delegate = delegate;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object[] internalArray()
	{
		return delegate.internalArray();
	}

	@Override
	public final int internalArrayEnd()
	{
		// Example: delegate starting at 2 with offset 3 and length 4 gives the range 5 to 9 in the
		// shared array.
		return delegate.internalArrayStart() + offset + length;
	}

	@Override
	public final int internalArrayStart()
	{
		return delegate.internalArrayStart() + offset;
	}

	@Override
	public final boolean isPartialView()
	{
		return true;
	}

	@Override
	public final Object get(int index)
	{
		// The index is checked against this view's length before shifting, so reads cannot reach
		// delegate elements outside the window.
		IndexChecks.checkElementIndex(index, length);
		return delegate.get(index + offset);
	}

	@Override
	public final ImmutableList2 subList(int fromIndex, int toIndex)
	{
		IndexChecks.checkPositionIndexes(fromIndex, toIndex, length);
		// Offsets are rebased onto the delegate, so a sublist of a sublist does not add another
		// wrapper layer.
		return delegate.subList(fromIndex + offset, toIndex + offset);
	}

	@Override
	public final int size()
	{
		return length;
	}

	@Override
	public final Iterator iterator()
	{
		return listIterator(0);
	}

	@Override
	public final ListIterator listIterator()
	{
		return listIterator(0);
	}
}
