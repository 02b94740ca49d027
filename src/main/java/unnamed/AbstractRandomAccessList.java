/*
 * Abstract list base that calls the superclass with false and marks itself RandomAccess.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseMutableList implements RandomAccess, ResizableList {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
