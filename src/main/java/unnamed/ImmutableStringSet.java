/*
 * Adds no behaviour; its constructor passes the given set straight to zp's.
 */
package unnamed;

import java.util.Set;

public final class ImmutableStringSet extends zp {
    public ImmutableStringSet(Set input) {
        super(input);
    }
}
