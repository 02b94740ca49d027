/*
 * Reads and sets a boolean selected state for a given menu builder.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ItemSelectionCallback {
    void setSelected(MenuBuilder menuBuilder, boolean selected);

    boolean isSelected(MenuBuilder menuBuilder);
}
