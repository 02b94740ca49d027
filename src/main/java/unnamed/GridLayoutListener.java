/*
 * Single callback that receives views, a GridLayoutSpec and two float top offsets.
 */
package unnamed;

import java.util.List;

public interface GridLayoutListener {

    void layoutItems(List views, GridLayoutSpec fillSpec, float lineVisibleTop, float originalTop);
}
