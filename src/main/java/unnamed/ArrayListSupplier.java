/*
 * Each get call returns a new empty ArrayList whose initial capacity is the fixed value 2 held in
 * expectedValuesPerKey.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ListFactory, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier() {
        CollectionPropertiesExtension.checkNonNegative(2, "expectedValuesPerKey");
        this.expectedValuesPerKey = 2;
    }

    @Override
    public final Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
