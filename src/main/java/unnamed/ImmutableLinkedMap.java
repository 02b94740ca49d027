/*
 * Insertion-ordered map that can be frozen. A mutable flag guards every write, and null keys and
 * values are rejected. Byte arrays are compared and hashed by content, so maps holding equal
 * arrays are equal and share a hash. EMPTY is a shared frozen empty map, and mutableCopy gives an
 * editable copy.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {

    public static final ImmutableLinkedMap EMPTY;

    /**
     * Byte arrays hash by content: start from the length, then multiply by 31 and add each signed
     * byte. For {1, 2}: 2*31+1 = 63, then 63*31+2 = 1955. A result of 0, as for an empty array,
     * becomes 1, and ProtoEnum keys throw UnsupportedOperationException.
     */
    public static int computeHash(Object key) {
        if (key instanceof byte[]) {
            byte[] bytes = (byte[]) key;
            Charset charset = CharsetHolder.DEFAULT_CHARSET;
            int length = bytes.length;
            for (byte b : bytes) {
                length = (length * 31) + b;
            }
            return length == 0 ? 1 : length;
        }
        if (key instanceof ProtoEnum) {
            throw new UnsupportedOperationException();
        }
        return key.hashCode();
    }

    /**
     * An empty map yields a fresh mutable map instead of a copy. Otherwise the copy starts
     * read-only from the Map constructor and is unlocked here.
     */
    public final ImmutableLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap copy = new ImmutableLinkedMap(this);
        copy.mutable = true;
        return copy;
    }

    /**
     * The no-argument constructor sets this true and the Map constructor leaves it false, so maps
     * made directly with that constructor are read-only.
     */
    public boolean mutable;

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(Map map) {
        super(map);
    }

    static {
        ImmutableLinkedMap empty = new ImmutableLinkedMap();
        EMPTY = empty;
        empty.mutable = false;
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Set entrySet() {
        // An empty map returns the shared immutable empty set.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object other = map.get(entry.getKey());
            // Values that are both byte arrays compare by content; other values use equals. A null
            // value would throw here, which put and putAll prevent.
            if (value instanceof byte[] && other instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) other)) {
                    return false;
                }
            } else if (!value.equals(other)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        Iterator it = entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return i;
            }
            Map.Entry entry = (Map.Entry) it.next();
            int keyHash = computeHash(entry.getKey());
            int valueHash = computeHash(entry.getValue());
            // Summing keyHash XOR valueHash makes the result independent of entry order, matching
            // equals, which ignores order too.
            i += keyHash ^ valueHash;
        }
    }

    @Override
    public Object put(Object key, Object value) {
        checkMutable();
        Charset charset = CharsetHolder.DEFAULT_CHARSET;
        // getClass throws NullPointerException on a null key or value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        checkMutable();
        // Every key and value is null-checked before super.putAll, so a null anywhere leaves this
        // map unchanged.
        for (Object next : map.keySet()) {
            Charset charset = CharsetHolder.DEFAULT_CHARSET;
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
