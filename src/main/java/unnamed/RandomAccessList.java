/*
 * A List with fast indexed access whose tailFrom(int) returns another RandomAccessList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList tailFrom(int i);
}
