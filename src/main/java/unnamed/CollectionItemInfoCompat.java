/*
 * Wraps a platform AccessibilityNodeInfo.CollectionItemInfo, held as a plain Object. obtain passes
 * the row and column index and span and the heading and selected flags to the platform factory,
 * then wraps the result.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat {
  public final Object collectionItemInfo;

  public CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo) {
    this.collectionItemInfo = collectionItemInfo;
  }

  public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan,
                                                int columnIndex, int columnSpan, boolean heading, boolean selected) {
    return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
  }
}
