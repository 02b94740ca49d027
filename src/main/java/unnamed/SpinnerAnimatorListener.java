/*
 * Drives a repeating ring spinner. Each repeat draws the cycle to its end, saves the trim and
 * rotation as the next cycle's start, and moves to the next color. A pending restart request
 * restarts the animator instead of raising the rotation offset, which onAnimationStart resets to
 * zero.
 */
package unnamed;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {

   public final DrawState drawState;
   public final RingState ringState;

   public SpinnerAnimatorListener(DrawState drawState, RingState ringState) {
      this.drawState = drawState;
      this.ringState = ringState;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      DrawState drawState = this.drawState;
      RingState ring = this.ringState;
      // Drawing at full progress 1.0 leaves the ring exactly where the saved previous values will
      // start the next cycle.
      drawState.update(1.0F, ring, true);
      ring.previousStartTrim = ring.startTrim;
      ring.previousEndTrim = ring.endTrim;
      ring.previousRotation = ring.rotation;
      // The color index wraps around, so with 3 colors index 2 becomes 0.
      ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
      if(drawState.restartRequested) {
         drawState.restartRequested = false;
         // The animator is cancelled, set to 1332 ms and started again, so the next cycle begins
         // from the start.
         animator.cancel();
         animator.setDuration(1332L);
         animator.start();
         if(ring.resetPending) {
            ring.resetPending = false;
         }
      } else {
         // Without a restart, the offset counts completed cycles: 1, 2, 3 after successive
         // repeats.
         float offset = drawState.rotationOffset;
         drawState.rotationOffset = offset + 1.0F;
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      this.drawState.rotationOffset = 0.0F;
   }
}
