/*
 * Static helpers for Iterable: one reports a collection's size or a fallback, and the other
 * concatenates nested iterables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class IterableUtils
        extends IterableBase {
    public static int sizeOrDefault(Iterable iterable, int n) {
        Preconditions.checkNotNullParameter(iterable, "<this>");
        // A non-collection is not iterated; with n of 10 it yields 10.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : n;
    }

    public static ArrayList flatten(Iterable iterable) {
        Preconditions.checkNotNullParameter(iterable, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Every element must itself be Iterable, or this cast throws.
            MutableCollections.addAll(arrayList, (Iterable) iterator.next());
        }
        return arrayList;
    }
}
