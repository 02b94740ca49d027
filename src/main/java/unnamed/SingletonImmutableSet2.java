/*
 * Immutable set holding exactly one element. Its size, contains, hashCode, iterator and toString
 * are all derived from that single field.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet2 extends ListFactory2 {

    public final transient Object element;

    public SingletonImmutableSet2(Object element) {
        this.element = element;
    }

    @Override 
    public final int copyIntoArray(Object[] dst) {
        // Writes only dst[0] and reports one element copied, so the caller's array needs room at
        // index 0.
        dst[0] = element;
        return 1;
    }

    @Override 
    public final boolean contains(Object target) {
        return element.equals(target);
    }

    @Override 
    public final ImmutableArrays createAsList() {
        Object[] values = {element};
        int count = 1;
        for (int i = 0; i < count; i++) {
            Object obj = values[i];
            PurchaseSource purchaseSource = ImmutableArrays.sharedSource;
            // A null element is rejected with a message naming its index before the one-item list
            // is built.
            if (obj == null) {
                throw new NullPointerException(BufferBridge.join(i, "at index "));
            }
        }
        return ImmutableArrays.fromArray(count, values);
    }

    @Override 
    public final int hashCode() {
        return element.hashCode();
    }

    @Override 
    public final Iterator iterator() {
        return new SingleElementIterator(element);
    }

    @Override 
    public final int size() {
        return 1;
    }

    @Override 
    public final String toString() {
        return BundleFactory.concat("[", element.toString(), "]");
    }

}
