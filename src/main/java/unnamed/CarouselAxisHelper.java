/*
 * Supplies the parent edges a carousel measures against, chosen by orientation. For orientation 0,
 * left and right exclude padding, top is 0 and bottom is the full height. For any other value, top
 * and bottom exclude padding, left is 0 and right is the full width.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAxisHelper extends CarouselHelperBase {

  public final CarouselLayoutManager manager;
  public final int orientation;

  public CarouselAxisHelper(CarouselLayoutManager manager, int orientation) {
    // Orientation 1 passes 0 to the base class and every other value passes 1.
    super(orientation == 1 ? 0 : 1, 1);
    this.orientation = orientation;
    this.manager = manager;
  }

  @Override
  public int getParentBottom() {
    switch (orientation) {
      case 0:
        return manager.getHeight();
      default:
        return manager.getHeight() - manager.getPaddingBottom();
    }
  }

  @Override
  public int getParentLeft() {
    switch (orientation) {
      case 0:
        return manager.getPaddingLeft();
      default:
        return 0;
    }
  }

  @Override
  public int getParentRight() {
    switch (orientation) {
      case 0:
        return manager.getWidth() - manager.getPaddingRight();
      default:
        return manager.getWidth();
    }
  }

  @Override
  public int getParentStart() {
    switch (orientation) {
      case 0:
        return 0;
      default:
        // Start is the full width when manager.f() returns true, and 0 otherwise.
        return manager.f() ? manager.getWidth() : 0;
    }
  }

  @Override
  public int getParentTop() {
    switch (orientation) {
      case 0:
        return 0;
      default:
        return manager.getPaddingTop();
    }
  }
}
