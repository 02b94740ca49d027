/*
 * Implements compare-and-set on a future's listeners, value and waiters by locking the future
 * itself, so each compare-and-set and get-and-clear here runs under that one monitor. A swap
 * succeeds only when the field still holds the expected reference, compared by identity, and
 * reports false otherwise.
 */
package unnamed;

public final class AtomicReferenceUpdater extends ResultCallback4
{
	@Override
	public final boolean casListeners(final FutureState future, final ListenerNode expected, final ListenerNode c)
	{
		synchronized (future)
		{
			if (future.listeners != expected)
			{
				return false;
			}
			future.listeners = c;
		}
		return true;
	}

	@Override
	public final boolean casValue(final FutureState future, final Object o, final Object c)
	{
		synchronized (future)
		{
			if (future.value != o)
			{
				return false;
			}
			future.value = c;
		}
		return true;
	}

	@Override
	public final boolean casWaiters(final FutureState future, final WaiterNode expected, final WaiterNode d)
	{
		synchronized (future)
		{
			if (future.waiters != expected)
			{
				return false;
			}
			future.waiters = d;
		}
		return true;
	}

	@Override
	public final ListenerNode getAndClearListeners(final FutureState future)
	{
		// Swaps in the REMOVED marker and returns the previous list; once the marker is set, later
		// calls return the marker and write nothing.
		final ListenerNode d = ListenerNode.REMOVED;
		synchronized (future)
		{
			final ListenerNode c = future.listeners;
			if (c != d)
			{
				future.listeners = d;
			}
			return c;
		}
	}

	@Override
	public final WaiterNode getAndClearWaiters(final FutureState future)
	{
		final WaiterNode c = WaiterNode.REMOVED;
		synchronized (future)
		{
			final WaiterNode d = future.waiters;
			if (d != c)
			{
				future.waiters = c;
			}
			return d;
		}
	}

	/**
	 * Writes the waiter node's own fields without taking the future's lock.
	 */
	@Override
	public final void setNext(final WaiterNode waiter, final WaiterNode b)
	{
		waiter.next = b;
	}

	@Override
	public final void setThread(final WaiterNode waiter, final Thread a)
	{
		waiter.thread = a;
	}
}
