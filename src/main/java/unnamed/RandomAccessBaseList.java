/*
 * Base for int lists that marks them as offering fast indexed access and passes false to the
 * parent constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBaseList extends AbstractIntList implements RandomAccess {

    protected RandomAccessBaseList() {
        super(false);
    }
}
