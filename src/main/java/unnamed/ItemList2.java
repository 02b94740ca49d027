/*
 * Holds a duration and an item list sorted once, at construction, by COMPARATOR, which orders the
 * keys taken by KeyExtractor(28) in natural order. EMPTY has no items and duration 0.
 */
package unnamed;

import java.util.List;

public final class ItemList2 {

    public static final KeyComparator COMPARATOR;
    public static final ItemList2 EMPTY;
    public static final String FIELD_DURATION;
    public static final String FIELD_ITEMS;
    public final long durationUs;
    public final DefaultConfig items;

    static {
        NaturalOrdering ordering = NaturalOrdering.NATURAL;
        KeyExtractor keyExtractor = new KeyExtractor(28);
        COMPARATOR = new KeyComparator(keyExtractor, ordering);
        ImmutableListIterator immutableListIterator = ImmutableList2.EMPTY_ITERATOR;
        EMPTY = new ItemList2(DefaultConfig.EMPTY, 0L);
        String str = ByteConstants.DEBUG_INFO;
        // Base-36 strings of 0 and 1, that is "0" and "1".
        FIELD_ITEMS = Integer.toString(0, 36);
        FIELD_DURATION = Integer.toString(1, 36);
    }

    public ItemList2(List list, long durationUs) {
        this.items = ImmutableList2.sortedCopyOf(COMPARATOR, list);
        this.durationUs = durationUs;
    }
}
