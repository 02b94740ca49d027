/*
 * Presents a live view of a backing set that shows only the elements a predicate accepts. Reads
 * such as size, isEmpty and iteration walk the whole delegate and test each element, so their cost
 * grows with the delegate, not the view. Writes go through to the delegate. Additions must satisfy
 * the predicate, and removals touch only accepted elements, leaving rejected ones in place.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Set отфильтрованный по предикату.
 */
public class FilteredSet extends AbstractCollection implements Set
{
    public final Set delegate;
    public final ElementPredicate predicate;

    public FilteredSet(Set unfiltered, ElementPredicate predicate)
    {
        this.delegate = (Set) unfiltered;
        this.predicate = predicate;
    }

    @Override
    public boolean add(Object element)
    {
        if (!predicate.apply(element))
        {
            throw new IllegalArgumentException();
        }
        return delegate.add(element);
    }

    @Override
    public boolean addAll(Collection elements)
    {
        for (Object element : elements)
        {
            if (!predicate.apply(element))
            {
                throw new IllegalArgumentException();
            }
        }
        return delegate.addAll(elements);
    }

    @Override
    public void clear()
    {
        // Removes from the delegate every element that matches the predicate
        Iterable delegate = this.delegate;
        // For a random-access list, the elements to keep are moved toward the front and the tail
        // is cut in one call. Example with m matching: for [a, m, b], a stays at 0, m is skipped,
        // b moves to 1, then everything from index 2 on is cleared, leaving [a, b].
        if (delegate instanceof RandomAccess && delegate instanceof List)
        {
            List list = (List) delegate;
            int kept = 0;
            for (int index = 0; index < list.size(); index++)
            {
                Object element = list.get(index);
                if (!predicate.apply(element))
                {
                    if (index > kept)
                    {
                        try
                        {
                            list.set(kept, element);
                        } catch (UnsupportedOperationException | IllegalArgumentException e)
                        {
                            // If the list refuses set, the rest of the work from kept to index is
                            // handed to ListUtils.removeMatchingFrom.
                            ListUtils.removeMatchingFrom(list, predicate, kept, index);
                            return;
                        }
                    }
                    kept++;
                }
            }
            list.subList(kept, list.size()).clear();
            return;
        }

        // Any other delegate has each matching element removed through its own iterator.
        Iterator itr = delegate.iterator();
        while (itr.hasNext())
        {
            if (predicate.apply(itr.next()))
                itr.remove();
        }
    }

    @Override
    public boolean contains(Object obj)
    {
        Set delegate = this.delegate;
        delegate.getClass();
        boolean contains;
        try
        {
            // A delegate may throw on a type or a null it cannot hold; such a lookup counts as
            // absent.
            contains = delegate.contains(obj);
        } catch (ClassCastException | NullPointerException e)
        {
            contains = false;
        }

        // Being present in the delegate is not enough: the element must also pass the predicate.
        return contains ? predicate.apply(obj) : false;
    }

    @Override
    public boolean containsAll(Collection collection)
    {
        Iterator collectionItr = collection.iterator();

        Object e;
        // Stops at the first element not in the view; an empty collection gives true.
        do
        {
            if (!collectionItr.hasNext())
            {
                return true;
            }

            e = collectionItr.next();
        } while (this.contains(e));

        return false;
    }

    @Override
    public boolean equals(Object object)
    {
        return HashUtils.setEquals(this, object);
    }

    @Override
    public int hashCode()
    {
        return HashUtils.setHashCode(this);
    }

    @Override
    public boolean isEmpty()
    {
        Iterator itr = delegate.iterator();
        NullChecks.checkNotNull(predicate, "predicate");
        while (itr.hasNext())
        {
            if (predicate.apply(itr.next()))
                return false;
        }
        return true;
    }

    @Override
    public Iterator iterator()
    {
        return new FilteringIterator(delegate.iterator(), predicate);
    }

    @Override
    public boolean remove(Object element)
    {
        // Only elements visible in the view are removed; a rejected element stays even if it is
        // equal.
        return this.contains(element) && delegate.remove(element);
    }

    @Override
    public boolean removeAll(Collection collection)
    {

        Iterator itr = delegate.iterator();
        boolean modified = false;

        while (itr.hasNext())
        {
            Object o = itr.next();
            if (predicate.apply(o) && collection.contains(o))
            {
                itr.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public boolean retainAll(Collection collection)
    {

        Iterator itr = delegate.iterator();
        boolean modified = false;

        while (itr.hasNext())
        {
            Object o = itr.next();
            // Rejected elements are kept even when the collection lacks them, since they are
            // outside the view.
            if (predicate.apply(o) && !collection.contains(o))
            {
                itr.remove();
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public int size()
    {
        // Counted with a full pass on each call; no size is cached.
        Iterator it = delegate.iterator();
        int count = 0;

        while (it.hasNext())
        {
            Object o = it.next();
            if (predicate.apply(o))
                count++;
        }

        return count;
    }

    @Override
    public Object[] toArray()
    {
        Iterator itr = this.iterator();
        ArrayList lst = new ArrayList();

        // Collected through the filtering iterator, so only accepted elements appear.
        while (((FilteringIterator) itr).hasNext())
        {
            lst.add(((FilteringIterator) itr).next());
        }

        return lst.toArray();
    }

    @Override
    public Object[] toArray(Object[] array)
    {
        Iterator itr = this.iterator();
        ArrayList lst = new ArrayList();

        while (((FilteringIterator) itr).hasNext())
        {
            lst.add(((FilteringIterator) itr).next());
        }

        return lst.toArray(array);
    }
}
