/*
 * Wraps a string as a key that compares by value. Equality compares the strings through
 * Equality.areEqual, while hashCode calls value.hashCode and so throws NullPointerException for a
 * null value.
 */
package unnamed;

public final class TagKey {
    public final String value;

    public TagKey(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TagKey) {
            return Equality.areEqual(this.value, ((TagKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
