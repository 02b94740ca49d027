/*
 * Base for map-like types whose equality, hash and string form all come from the Map returned by
 * toMap(). The entrySet, values and map fields are left for subclasses to fill.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMapBase {
    public transient Set entrySet;
    public transient ValueCollection values;
    public transient Map map;

    public AbstractMapBase() {}

    public abstract Map toMap();

    @Override
    public boolean equals(Object o) {
        // The same instance is equal without building either map.
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractMapBase) {
            AbstractMapBase abstractMapBase = (AbstractMapBase) o;
            return ((AbstractRootUrlProvider) this).toMap().equals(((AbstractRootUrlProvider) abstractMapBase).toMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return toMap().hashCode();
    }

    @Override
    public final String toString() {
        return toMap().toString();
    }

    public AbstractMapBase(int i) {}
}
