/*
 * Holds up to ten int settings plus a bit mask of which ones are set. mergeFrom copies only the
 * set entries from another instance, and getMaxFrameSize reads slot 7 if its bit is set, else
 * 65535.
 */
package unnamed;

/** Ten int values, each with a bit in presentFlags telling whether it is set. */
public final class FrameLimits {
    public final int[] values = new int[10];
    public int presentFlags;

    public final int getMaxFrameSize() {
        boolean isSet = (presentFlags & 128) != 0;
        int[] settings = values;
        return isSet ? settings[7] : 65535;
    }

    public final void mergeFrom(FrameLimits other) {
        Checks.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if (((1 << i) & other.presentFlags) != 0) {
                setValue(i, other.values[i]);
            }
        }
    }

    /**
     * Out-of-range indexes are ignored, so neither the array nor the mask changes.
     */
    public final void setValue(int index, int value) {
        if (index < 0 || index >= this.values.length) {
            return;
        }
        this.presentFlags |= 1 << index;
        this.values[index] = value;
    }
}
