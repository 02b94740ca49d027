/*
 * One animator listener whose behavior is chosen by an integer mode fixed at construction. Mode 0
 * records running animators in a transition and releases them on end. Mode 1 closes a navigation
 * drawer. Mode 2 forwards start, end and cancel to an AnimationCallback. Any other mode restores a
 * holder's alpha and hides a view on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The class expected here depends on mode; each branch casts it without checking, so a
     * mismatched mode throws ClassCastException.
     */
    public final Object target;
    public final Object view;
    public final int mode;

    public MultiModeAnimatorListener(View view, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    /**
     * Always mode 0, so the transition goes into the view field and the animator map into target,
     * the layout the mode 0 branches cast to.
     */
    public MultiModeAnimatorListener(AnimatorTransition transition, AnimatorMap animatorMap) {
        this.mode = 0;
        this.view = transition;
        this.target = animatorMap;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 2 -> ((AnimationCallback) this.target).onCancel();
            default -> super.onAnimationCancel(animator);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            // Drops the finished animator from both the map and the transition's running list,
            // undoing the add made in onAnimationStart.
            case 0 -> {
                ((AnimatorMap) this.target).remove(animator);
                ((AnimatorTransition) this.view).mCurrentAnimators.remove(animator);
            }
            case 1 -> {
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                // Closing without animation and then resetting the scrim leaves the drawer fully
                // closed with its standard dim color for the next opening.
                drawerLayout.closeDrawer((NavigationView) this.view, false);
                drawerLayout.setScrimColor(0x99000000);
            }
            case 2 -> ((AnimationCallback) this.target).onEnd();
            // Reached for every mode other than 0, 1 and 2, so any such mode needs a FadeHolder
            // target and a View in the view field.
            default -> {
                ((FadeHolder) this.target).animatorHolder.setAlpha(1.0F);
                ViewHelper.hideView((View) this.view);
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0 -> ((AnimatorTransition) this.view).mCurrentAnimators.add(animator);
            case 2 -> ((AnimationCallback) this.target).onStart();
            default -> super.onAnimationStart(animator);
        }
    }
}
