/*
 * Wraps an ObjectComparator in a serializable BaseOrdering that forwards compare, equals, hashCode
 * and toString to it.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableComparator extends BaseOrdering implements Serializable {
    public final ObjectComparator comparator;

    public SerializableComparator(ObjectComparator comparator) {
        super(0);
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two wrappers are equal when their comparators are equal, which keeps equals consistent
        // with hashCode since both delegate to the same object.
        if (object instanceof SerializableComparator) {
            SerializableComparator that = (SerializableComparator) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
