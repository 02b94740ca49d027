/*
 * Holds a key and two conflicting values so a map builder can create the duplicate-key
 * IllegalArgumentException only when needed; the exception is returned, not thrown.
 */
package unnamed;

public final class DuplicateKeyChecker {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyChecker(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        // String.valueOf turns a null key or value into the text null instead of failing.
        String key = String.valueOf(this.key);
        String firstValue = String.valueOf(this.firstValue);
        // The key is rendered a second time so the message shows it next to each value.
        String secondKey = String.valueOf(this.key);
        String secondValue = String.valueOf(this.secondValue);
        return new IllegalArgumentException(
                BundleFactory.finishConcat(CapacityGrowth.startConcat("Multiple entries with same key: ", key, "=", firstValue, " and "), secondKey, "=", secondValue));
    }
}
