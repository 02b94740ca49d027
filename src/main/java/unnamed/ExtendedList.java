/*
 * A List that can also give a plain List form of itself and a snapshot.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    List toPlainList();

    Object getSnapshot();
}
