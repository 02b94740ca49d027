/*
 * A LinkedHashMap whose writes all pass through a mutability check and whose equality and hashing
 * treat byte[] by content. put and putAll reject null keys and values before storing. equals and
 * hashCode walk entrySet and compare or hash each value, using array contents where both sides are
 * byte arrays. EMPTY is a shared read-only empty instance.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A LinkedHashMap that can be made read-only. byte[] entries are hashed by content and
 * byte[] values are compared by content.
 */
public final class ImmutableLinkedMap2 extends LinkedHashMap {
    public static final ImmutableLinkedMap2 EMPTY;

    static {
        EMPTY = new ImmutableLinkedMap2();
        // Frozen right after creation, so any write on the shared empty map throws
        // UnsupportedOperationException.
        EMPTY.mutable = false;
    }

    /**
     * Checked by every overridden write method; when false they throw before touching the map.
     */
    public boolean mutable;

    public ImmutableLinkedMap2(Map map) {
        super(map);
    }

    public ImmutableLinkedMap2() {
        this.mutable = true;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map hands out the immutable empty set, so callers cannot add through it.
        return this.isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        } else if (this == obj) {
            return true;
        }
        Map map = (Map) obj;
        if (this.size() != map.size()) {
            return false;
        }
        Iterator iterator = this.entrySet().iterator();
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value1 = entry.getValue();
            Object value2 = map.get(entry.getKey());
            // Content comparison applies only when both values are byte arrays; a byte[] compared
            // with any other type falls back to equals and fails.
            if (!(value1 instanceof byte[]) || !(value2 instanceof byte[])) {
                if (!value1.equals(value2)) {
                    return false;
                }
            } else if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
                return false;
            }
        } while (true);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Iterator keyIterator = this.entrySet().iterator();

        while (keyIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) keyIterator.next();
            // Summing key hash XOR value hash per entry keeps the result independent of insertion
            // order, so maps equal under equals also hash alike.
            i += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
        }

        return i;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset charset = CharsetHolder.CHARSET;
        // getClass() on a null reference throws NullPointerException, which makes these calls null
        // checks on the key and value.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map from) {
        this.checkMutable();
        // Every entry is checked before any is stored, so a null in the source map leaves this map
        // unchanged.
        for (Object key : from.keySet()) {
            Charset charset = CharsetHolder.CHARSET;
            key.getClass();
            from.get(key).getClass();
        }

        super.putAll(from);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        this.checkMutable();
        return super.remove(key, value);
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        this.checkMutable();
        return super.putIfAbsent(key, value);
    }

    @Override
    public final Object replace(Object key, Object value) {
        this.checkMutable();
        return super.replace(key, value);
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        this.checkMutable();
        return super.replace(key, oldValue, newValue);
    }

    @Override
    public final Object compute(Object key, BiFunction remappingFunction) {
        this.checkMutable();
        return super.compute(key, remappingFunction);
    }

    @Override
    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        this.checkMutable();
        return super.computeIfAbsent(key, mappingFunction);
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        this.checkMutable();
        return super.computeIfPresent(key, remappingFunction);
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        this.checkMutable();
        return super.merge(key, value, remappingFunction);
    }

    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            Charset charset = CharsetHolder.CHARSET;
            int hash = length;
            // Starts from the length and folds in each signed byte: for {1, 2} the hash goes 2,
            // then 2*31+1 = 63, then 63*31+2 = 1955.
            for (int i = 0; i < length; i++) {
                hash = hash * 31 + bytes[i];
            }
            // An empty array yields 0, which is mapped to 1 so that result is never 0.
            return hash == 0 ? 1 : hash;
        } else if (obj instanceof LazyValue) {
            // Such values cannot take part in hashing, so hashCode on a map holding one throws.
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
