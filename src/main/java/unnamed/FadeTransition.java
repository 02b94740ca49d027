/*
 * Visibility transition that fades views by animating their transition alpha. Start values record
 * the alpha each view should fade from. onAppear and onDisappear read that value back, falling
 * back to fully transparent or fully opaque, and build an animator through createFadeAnimator,
 * which returns null when there is nothing to animate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition extends VisibilityTransition {
   public FadeTransition() {
   }

   public FadeTransition(int mode) {
      this.setMode(mode);
   }

   public static float getTransitionAlpha(TransitionValues transitionValues, float fallback) {
      if (transitionValues != null) {
         // A null values object or a missing key both yield the fallback.
         Float alpha = (Float)transitionValues.values.get("android:fade:transitionAlpha");
         if (alpha != null) {
            return alpha;
         }
      }

      return fallback;
   }

   @Override
   public final void captureStartValues(TransitionValues transitionValues) {
      super.captureStartValues(transitionValues);
      View view = transitionValues.view;
      // An alpha saved under the pause tag takes priority over the view's live state.
      Float alpha = (Float)view.getTag(TransitionIds.transition_pause_alpha);
      if (alpha == null) {
         // Zero is View.VISIBLE; a hidden view is recorded as fully transparent.
         if (view.getVisibility() == 0) {
            alpha = ViewUtils.IMPL.getTransitionAlpha(view);
         } else {
            alpha = 0.0F;
         }
      }

      transitionValues.values.put("android:fade:transitionAlpha", alpha);
   }

   public final ObjectAnimator createFadeAnimator(View view, float startAlpha, float endAlpha) {
      // Equal endpoints give no animator, for example a disappear that already starts at 0.
      if (startAlpha == endAlpha) {
         return null;
      } else {
         // The start alpha is applied first because the animator gets only an end value and starts
         // from the property's current value.
         ViewUtils.IMPL.setTransitionAlpha(view, startAlpha);
         ObjectAnimator animator = ObjectAnimator.ofFloat(view, ViewUtils.TRANSITION_ALPHA, new float[]{endAlpha});
         FadeTransitionListener listener = new FadeTransitionListener(view);
         animator.addListener(listener);
         // The same listener goes on the root transition as well as on the animator.
         this.getRootTransition().addListener(listener);
         return animator;
      }
   }

   @Override
   public final Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
      ViewUtils.IMPL.getClass();
      return this.createFadeAnimator(view, getTransitionAlpha(startValues, 0.0F), 1.0F);
   }

   @Override
   public final Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
      PreferenceSummaryUpdater impl = ViewUtils.IMPL;
      impl.getClass();
      ObjectAnimator animator = createFadeAnimator(view, getTransitionAlpha(startValues, 1.0F), 0.0F);
      // Example: a captured start alpha of 0 means no animation, so the view is set directly to
      // the captured end alpha, or to 1 when none was captured.
      if (animator == null) {
         impl.setTransitionAlpha(view, getTransitionAlpha(endValues, 1.0F));
      }

      return animator;
   }
}
