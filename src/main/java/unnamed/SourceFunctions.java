/*
 * Static helpers over IterableSource: lazy wrappers for mapping and filtering, plus terminal
 * operations that walk the iterator once to build a string, list, set or first element.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class SourceFunctions extends SourceFunctionsBase {
    public static final TransformingSource transformFlow(IterableSource source, UnaryFunction transform) {
        ArgumentChecks.checkNotNull(transform, "transform");
        return new TransformingSource(source, transform);
    }

    public static final FilteringSource transformFlowBuffered(IterableSource source, UnaryFunction transform) {
        ArgumentChecks.checkNotNull(transform, "transform");
        // Works like transformFlow, but the mapped source is wrapped in a FilteringSource built
        // with false and PredicateLambda(4), where filterFlow passes true.
        return new FilteringSource(new TransformingSource(source, transform), false, new PredicateLambda(4));
    }

    public static String joinToString(IterableSource source, String separator, yads.xu0 transform, int mask) {
        // Bit 32 of mask discards the given transform, so elements are appended without it.
        if ((mask & 32) != 0) {
            transform = null;
        }
        ArgumentChecks.checkNotNull(source, "<this>");
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (Iterator it = source.iterator(); it.hasNext();) {
            Object element = it.next();
            // The separator goes before every element but the first: a, b, c with ", " gives "a,
            // b, c".
            if (++count > 1) {
                builder.append(separator);
            }
            TextFunctions.appendElement(builder, element, transform);
        }
        builder.append("");
        return builder.toString();
    }

    public static final List toList(IterableSource source) {
        Iterator it = source.iterator();
        if (!it.hasNext()) {
            // Empty input gives the shared EmptyItemList.INSTANCE and one element gives a
            // singleton list; only two or more elements give a new ArrayList.
            return EmptyItemList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ListFunctions.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static final Set toSet(IterableSource source) {
        Iterator it = source.iterator();
        if (!it.hasNext()) {
            return EmptyItemSet.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return SetFunctions.singletonSet(next);
        }
        // LinkedHashSet keeps first-seen order and drops repeats: b, a, b gives {b, a}.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(next);
        while (it.hasNext()) {
            linkedHashSet.add(it.next());
        }
        return linkedHashSet;
    }

    public static final IterableSource asFlow(Iterator iterator) {
        ArgumentChecks.checkNotNull(iterator, "<this>");
        // The iterator is wrapped, not copied, so reading the source consumes it.
        return new OneShotSource(new SourceLambda(3, iterator));
    }

    public static final FilteringSource filterFlow(IterableSource source, UnaryFunction predicate) {
        ArgumentChecks.checkNotNull(source, "<this>");
        ArgumentChecks.checkNotNull(predicate, "predicate");
        return new FilteringSource(source, true, predicate);
    }

    public static final Object firstOrNull(IterableSource source) {
        Iterator it = source.iterator();
        // Null is returned both for an empty source and for a source whose first element is null.
        if (!it.hasNext()) {
            return null;
        }
        return it.next();
    }

    public static final ChainedSource filterEach(SourceLambda sourceLambda, UnaryFunction function) {
        return new ChainedSource(sourceLambda, function, IteratorFunction.INSTANCE);
    }
}
