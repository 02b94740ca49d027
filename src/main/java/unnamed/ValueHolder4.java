/*
 * Holds an OrderedMap of settings, made with the argument false. Equality and hash code both
 * depend only on that map.
 */
package unnamed;

public final class ValueHolder4 extends JsonValue {
    public final OrderedMap settings;

    public ValueHolder4() {
        this.settings = new OrderedMap(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null or an object of another class yields false, and two holders with equal maps are
        // equal.
        ValueHolder4 that = obj instanceof ValueHolder4 ? (ValueHolder4) obj : null;
        return that != null && that.settings.equals(this.settings);
    }

    @Override
    public final int hashCode() {
        return this.settings.hashCode();
    }
}
