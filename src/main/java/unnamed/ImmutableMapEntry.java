/*
 * Read-only key-value pair: the key and value are fixed at construction, and setValue always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableMapEntry extends BaseEntry implements Serializable {
    public final Object key;
    public final Object value;

    public ImmutableMapEntry(Object obj, Object obj2) {
        super(false, 0);
        this.key = obj;
        this.value = obj2;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}
