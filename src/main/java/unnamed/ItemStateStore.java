/*
 * Declares the contract for a component that binds to a menu, saves and restores its state as a
 * Parcelable, and handles the expansion and removal of menu items.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface ItemStateStore {
  void setExpandable(MenuHolder item, boolean hasExpandableItem);

  boolean isEmptyState();

  void bindState(Context activity, MenuHolder menu);

  void clearState();

  int getId();

  Parcelable saveState();

  void restoreState(Parcelable savedState);

  boolean setItemExpanded(MenuItemHolder item);

  boolean removeItem(MenuItemHolder item);

  void setListener(ItemStateListener listener);

  boolean canHandle(SubMenuHolder menuState);
}
