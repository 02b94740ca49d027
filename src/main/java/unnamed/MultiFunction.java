/*
 * Turns one input object into another, with the conversion picked by the int kind given at
 * construction. Kinds 0 to 2 freeze builders: kind 0 turns a range builder into a range set, kind
 * 1 turns a list builder into a list and kind 2 turns a set builder into a set. Kinds 3 and 4 read
 * a "flags" array from JSON and pull one flag's value out of it, and kind 5 parses an integer
 * string. Kinds 6 and 7 cast to ExperimentFlag and read its value. Every other kind, including the
 * shared kind 8 instance, reads the zzb field of a zzoh.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.Objects;
import java.util.function.Function;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiFunction implements Function {
    /**
     * Picks the branch that apply takes; it never changes after construction.
     */
    public final int kind;
    /**
     * Kind 8 has no case of its own, so this instance always takes the default branch of apply.
     */
    public static final MultiFunction DEFAULT_INSTANCE = new MultiFunction(8);

    public MultiFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Function andThen(Function function) {
        // No kind has its own andThen, so every instance uses the interface's default composition.
        switch (this.kind) {
            default:
                return Function.super.andThen(function);
        }
    }

    public final Object apply(Object source) {
        switch (this.kind) {
            case 0:
                {
                    // Sorts the builder's ranges and merges adjacent ones into a range set
                    ArrayList ranges = ((RangeSetBuilder) source).ranges;
                    int size = ranges.size();
                    // The output array starts at the input count because merging can only reduce
                    // the number of ranges.
                    CollectChecks.checkNonNegative(size, "initialCapacity");
                    Object[] merged = new Object[size];
                    // Sorting by lexical order puts ranges with lower bounds first, so one forward
                    // pass meets every neighbour that can touch the current range.
                    Collections.sort(ranges, RangeOrdering.LEX_ORDER);
                    Iterator iterator = ranges.iterator();
                    PeekIterator peeking;
                    // Wraps the plain list iterator, because the merge loop below peeks at the
                    // next range through the PeekIterator fields.
                    if (iterator instanceof PeekIterator) {
                        peeking = (PeekIterator) iterator;
                    } else {
                        peeking = new PeekIterator(iterator);
                    }
                    int count = 0;
                    while (peeking.hasNext()) {
                        ValueRange range = (ValueRange) peeking.next();
                        while (peeking.hasNext()) {
                            // peek at the following range without consuming it
                            if (!peeking.hasPeeked) {
                                peeking.peeked = peeking.iterator.next();
                                peeking.hasPeeked = true;
                            }
                            ValueRange next = (ValueRange) peeking.peeked;
                            RangeBound lower = range.lower;
                            RangeBound upper = range.upper;
                            RangeBound nextUpper = next.upper;
                            RangeBound nextLower = next.lower;
                            // stop when the ranges are not connected
                            if (lower.compareWith(nextUpper) > 0 || nextLower.compareWith(upper) > 0) {
                                break;
                            }
                            // Works out the intersection of the two connected ranges: the larger
                            // lower bound paired with the smaller upper bound, or one whole range
                            // when it lies inside the other.
                            int lowerCompare = lower.compareWith(nextLower);
                            RangeBound intersectionUpper = next.upper;
                            int upperCompare = upper.compareWith(intersectionUpper);
                            ValueRange intersection;
                            if (lowerCompare >= 0 && upperCompare <= 0) {
                                intersection = range;
                            } else if (lowerCompare <= 0 && upperCompare >= 0) {
                                intersection = next;
                            } else {
                                if (lowerCompare >= 0) {
                                    nextLower = lower;
                                }
                                if (upperCompare <= 0) {
                                    intersectionUpper = upper;
                                }
                                if (nextLower.compareWith(intersectionUpper) > 0) {
                                    throw new IllegalArgumentException(MessageFormatter.format("intersection is undefined for disconnected ranges %s and %s",
                                            range, next));
                                }
                                intersection = new ValueRange(nextLower, intersectionUpper);
                            }
                            // Ranges may only share a single bound. For example [1,3] and [3,5]
                            // meet at 3 and pass, but [1,4] and [3,5] intersect in [3,4] and
                            // throw.
                            if (!intersection.lower.equals(intersection.upper)) {
                                throw new IllegalArgumentException(MessageFormatter.format("Overlapping ranges not permitted but found %s overlapping %s",
                                        range, next));
                            }
                            // Consumes the touching range and grows the current range to span
                            // both. In the [1,3] and [3,5] case, lowerSpan < 0 keeps lower at 1
                            // and upperSpan < 0 takes the upper bound 5, giving [1,5]. The loop
                            // then tries to merge that span with the range after it.
                            ValueRange following = (ValueRange) peeking.next();
                            int lowerSpan = lower.compareWith(following.lower);
                            int upperSpan = upper.compareWith(following.upper);
                            // The current range already encloses the following one, so it stays
                            // unchanged.
                            if (lowerSpan <= 0 && upperSpan >= 0) {
                                continue;
                            }
                            if (lowerSpan < 0 || upperSpan > 0) {
                                if (lowerSpan > 0) {
                                    lower = following.lower;
                                }
                                if (upperSpan < 0) {
                                    range = following;
                                }
                                RangeBound spanUpper = range.upper;
                                following = new ValueRange(lower, spanUpper);
                            }
                            range = following;
                        }
                        // At this point range is the widest span built from a run of touching
                        // ranges, and it is stored as one entry.
                        Objects.requireNonNull(range);
                        int length = merged.length;
                        int newCount = count + 1;
                        int capacity = ArrayBuilder.grownCapacity(length, newCount);
                        // The array is copied only when grownCapacity reports more room than the
                        // array has.
                        if (capacity > length) {
                            merged = Arrays.copyOf(merged, capacity);
                        }
                        merged[count] = range;
                        count = newCount;
                    }
                    ArrayFrozenList list = FrozenList.ofArray(count, merged);
                    FrozenRangeSet result;
                    // An empty builder maps to the shared EMPTY set, and a single range covering
                    // everything maps to the shared ALL set. Any other result wraps the merged
                    // list.
                    if (list.isEmpty()) {
                        result = FrozenRangeSet.EMPTY;
                    } else {
                        if (list.length == 1) {
                            FrozenListIterator listIterator = list.listIterator(0);
                            Object only = listIterator.next();
                            if (listIterator.hasNext()) {
                                StringBuilder builder = new StringBuilder("expected one element but was: <");
                                builder.append(only);
                                for (int shown = 0; shown < 4 && listIterator.hasNext(); shown++) {
                                    builder.append(", ");
                                    builder.append(listIterator.next());
                                }
                                if (listIterator.hasNext()) {
                                    builder.append(", ...");
                                }
                                String message = builder.append('>').toString();
                                throw new IllegalArgumentException(message);
                            }
                            if (((ValueRange) only).equals(ValueRange.ALL)) {
                                return FrozenRangeSet.ALL;
                            }
                        }
                        result = new FrozenRangeSet(list);
                    }
                    return result;
                }
            case 1:
                {
                    ArrayBuilder builder = (ListBuilder) source;
                    // forceCopy is set on the builder before its contents array and size are
                    // handed to the new list.
                    builder.forceCopy = true;
                    Object[] contents = builder.contents;
                    return FrozenList.ofArray(builder.size, contents);
                }
            case 2:
                {
                    ArrayBuilder builder = (SetBuilder) source;
                    int size = builder.size;
                    AbstractCollection collection;
                    // Zero elements give the shared empty set, and one element gives a singleton
                    // after a null check. Larger sizes are built from the array, and the builder's
                    // size is then reset to the resulting set's size.
                    if (size != 0) {
                        if (size != 1) {
                            collection = FrozenSet.fromArray(size, builder.contents);
                            builder.size = collection.size();
                            builder.forceCopy = true;
                        } else {
                            Object first = builder.contents[0];
                            Objects.requireNonNull(first);
                            collection = new SingletonFrozenSet(first);
                        }
                    } else {
                        collection = ArrayFrozenSet.EMPTY;
                    }
                    return collection;
                }
            case 3:
                // optJSONArray gives null when "flags" is absent or is not an array.
                return ((JSONObject) source).optJSONArray("flags");
            case 4:
                JSONArray flags = (JSONArray) source;
                // Returns the "value" string of the first flag whose "key" matches, or null when
                // no entry matches.
                for (int i = 0; i < flags.length(); i++) {
                    JSONObject flagObject = flags.optJSONObject(i);
                    if (flagObject.optString("key").equals("afma_video_player_type")) {
                        return flagObject.optString("value");
                    }
                }
                return null;
            case 5:
                // A string that is not a decimal int makes parseInt throw NumberFormatException.
                return Integer.parseInt((String) source);
            case 6:
                return (ExperimentFlag) ExperimentFlag.class.cast((ExperimentCarrier) source);
            case 7:
                return ((ExperimentFlag) source).value;
            default:
                return ((zzoh) source).zzb;
        }
    }

    @Override
    public final Function compose(Function function) {
        switch (this.kind) {
            default:
                return Function.super.compose(function);
        }
    }
}
