/*
 * Immutable value pair of an int priority and a boolean flag, with equality and hashing over both
 * fields.
 */
package unnamed;

public final class IntBoolPair {
    public static final IntBoolPair DEFAULT_1 = new IntBoolPair(0, false);
    public final boolean enabled;
    public final int priority;

    public IntBoolPair(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            boolean result = false;
            if (object != null) {
                // An exact class match is needed, so only another IntBoolPair can be equal.
                if (IntBoolPair.class == object.getClass()) {
                    IntBoolPair other = (IntBoolPair)object;
                    if (priority == other.priority && enabled == other.enabled) {
                        result = true;
                    }
                }
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // The flag takes the low bit and the priority is shifted above it: (3, true) gives 7 and
        // (3, false) gives 6. The top bit of priority is lost in the shift.
        return (priority << 1) + (enabled ? 1 : 0);
    }
}
