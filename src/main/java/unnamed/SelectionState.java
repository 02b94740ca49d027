/*
 * Read-only view of selection state: whether it is enabled, which ids are selected, the sort order
 * and whether it is loading.
 */
package unnamed;

import java.util.Set;

public interface SelectionState {
    boolean isEnabled();

    Set getSelectedIds();

    int getSortOrder();

    boolean isLoading();
}
