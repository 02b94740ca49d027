/*
 * Every UniqueKey equals every other, and all share one hash taken from the class object.
 */
package unnamed;

import java.util.Arrays;

public final class UniqueKey implements KeyMarker {
    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof UniqueKey;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{UniqueKey.class});
    }
}
