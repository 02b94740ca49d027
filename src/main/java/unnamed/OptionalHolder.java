/*
 * Holds one value, possibly null. of rejects null through MapEquality.requireNotNull, while
 * ofNullable maps null to the shared EMPTY instance. get returns the held value, so it gives null
 * for EMPTY.
 */
package unnamed;

public final class OptionalHolder implements ValueSupplier, ValueWrapper {
    public static final OptionalHolder EMPTY = new OptionalHolder(null);
    public final Object value;

    /**
     * The public constructor accepts null, so a null-holding instance other than EMPTY can exist.
     */
    public OptionalHolder(Object value) {
        this.value = value;
    }

    public static OptionalHolder of(Object value) {
        MapEquality.requireNotNull(value, "instance cannot be null");
        return new OptionalHolder(value);
    }

    public static OptionalHolder ofNullable(Object value) {
        if (value == null) {
            return EMPTY;
        }
        return new OptionalHolder(value);
    }

    @Override
    public final Object get() {
        return value;
    }
}
