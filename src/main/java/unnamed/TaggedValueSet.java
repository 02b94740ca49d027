/*
 * Holds parallel int tags and objects, compared and hashed by array content, with a shared empty
 * instance and a mutability flag.
 */
package unnamed;

public final class TaggedValueSet {
    public static final TaggedValueSet EMPTY =
    		new TaggedValueSet(new int[0], new Object[0], false);
    
    public final int[] tags;
    public final Object[] objects;
    /**
     * -1 marks a size not yet computed; this class never sets it.
     */
    public int cachedSize = -1;
    public boolean mutable;

    public TaggedValueSet(int[] tags, Object[] objects, boolean mutable) {
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    // Two sets are equal when they hold the same tags and the same objects, in order.
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof TaggedValueSet)) {
            return false;
        }

        TaggedValueSet other = (TaggedValueSet) object;
        return java.util.Arrays.equals(tags, other.tags) && java.util.Arrays.deepEquals(objects, other.objects);
    }

    @Override
    public final int hashCode() {
        // Uses the same content-based array helpers as equals, so equal sets hash alike, and
        // nested arrays inside objects are hashed by content too.
        return (506991 + java.util.Arrays.hashCode(tags)) * 31 + java.util.Arrays.deepHashCode(objects);
    }
}
