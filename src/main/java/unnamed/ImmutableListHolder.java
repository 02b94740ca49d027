/*
 * Value holder pairing a timestamp and flags with four read-only lists.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableListHolder {
    public final List firstItems;
    public final List secondItems;
    public final List thirdItems;
    public final List fourthItems;

    public final long timestamp;
    public final int flags;

    public ImmutableListHolder(long timestamp, int flags, ArrayList list, List list2, List list3, List list4) {
        this.timestamp = timestamp;
        this.flags = flags;
        // unmodifiableList wraps rather than copies, so later changes to the passed lists show
        // through, and a null list throws NullPointerException here.
        this.firstItems = Collections.unmodifiableList(list);
        this.secondItems = Collections.unmodifiableList(list2);
        this.thirdItems = Collections.unmodifiableList(list3);
        this.fourthItems = Collections.unmodifiableList(list4);
    }
}
