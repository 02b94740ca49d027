/*
 * Abstract random-access list base that always passes false to its BaseProtoList constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends BaseProtoList implements RandomAccess, ProtoList {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
