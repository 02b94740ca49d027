/*
 * When an animation ends, returns the host's swipe view to zero translation and asks the host to
 * animate to 0 at the stored position, passing the animate flag through.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ResetTranslationListener extends AnimatorListenerAdapter {

    public final SwipeHost host;
    public final boolean animate;
    public final int position;

    public ResetTranslationListener(SwipeHost host, boolean animate, int position) {
        this.host = host;
        this.animate = animate;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SwipeHost h = host;
        // The view is set to zero directly before animateTranslation runs, so that call starts
        // from a settled position.
        h.swipeView.setTranslationX(0f);
        h.animateTranslation(0f, position, animate);
    }
}
