/*
 * Wraps a fresh ArrayList and delegates equality, hash code and iteration to it. Two instances are
 * therefore equal exactly when their lists hold equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList3 extends BaseItemList implements Iterable {

    public final ArrayList items;

    public ItemList3() {
        ArrayList items = new ArrayList();
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean v;
        if (obj == this || obj instanceof ItemList3 && ((ItemList3) obj).items.equals(this.items)) {
            v = true;
        } else {
            v = false;
        }
        return v;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
