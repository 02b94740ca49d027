/*
 * Static helpers that build platform objects by passing their arguments straight to the framework
 * constructors: window-insets animation bounds from lower and upper insets, accessibility events
 * of a given type, and window-insets animations from a type mask, interpolator and duration. One
 * helper has an empty body.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;

public abstract class ViewCompatFactory {
   public static final WindowInsetsAnimation.Bounds createBounds(
      Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static final void doNothing() {}

   public static final AccessibilityEvent createAccessibilityEvent(int eventType) {
      return new AccessibilityEvent(eventType);
   }

   public static final WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }
}
