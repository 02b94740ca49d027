package unnamed;

public final class TaggedValueSet {
    public static final TaggedValueSet EMPTY =
    		new TaggedValueSet(new int[0], new Object[0], false);
    
    public final int[] tags;
    public final Object[] objects;
    public int cachedSize = -1;
    public boolean mutable;

    public TaggedValueSet(int[] tags, Object[] objects, boolean mutable) {
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    // Any two instances compare as equal, regardless of their contents.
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
        return true;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}
