/*
 * Holds a key with two values found for it and builds the message: key k with values 1 and 2 gives
 * "Multiple entries with same key: k=1 and k=2".
 */
package unnamed;

public final class DuplicateEntryInfo {
    public final Object firstValue;
    public final Object key;
    public final Object secondValue;

    public DuplicateEntryInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException newDuplicateKeyException() {
        Object key = this.key;
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + this.firstValue + " and " + key + "=" + this.secondValue);
    }
}
