/*
 * Wraps one long for use as a key. Equality compares the values, and the hash mixes the value with
 * fixed constants.
 */
package unnamed;

import java.util.Arrays;

public final class LongKey {
    public final long value;

    public LongKey(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LongKey) {
            LongKey longKey = (LongKey) other;
            // Besides equal values, the result also needs ErrorReporter.areEqual to hold for two
            // nulls.
            return this.value == longKey.value && ErrorReporter.areEqual(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode runs over the value, 0, FALSE and null, so the hash depends only on the
        // value.
        Object[] objArr = new Object[4];
        objArr[0] = Long.valueOf(this.value);
        objArr[1] = 0;
        objArr[2] = Boolean.FALSE;
        objArr[3] = null;
        return Arrays.hashCode(objArr);
    }
}
