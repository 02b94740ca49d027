/*
 * Animator listener for one RecyclerView item's view. Cancelling snaps the view back to zero
 * translation on each axis that started with an offset. Ending the animation detaches the listener
 * and hands the holder back to owner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener2 extends AnimatorListenerAdapter {

    public final ip0 owner;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int startX;
    public final View view;
    public final int startY;
    public final ViewPropertyAnimator animator;

    public ItemAnimatorListener2(ip0 owner, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int startX, View view, int startY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.startX = startX;
        this.view = view;
        this.startY = startY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        View v = view;
        // Only axes with a nonzero starting offset are reset; an axis whose offset was 0 is left
        // unchanged.
        if (startX != 0) {
            v.setTranslationX(0f);
        }
        if (startY != 0) {
            v.setTranslationY(0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The listener removes itself first, so the animator makes no further calls into it; the
        // holder is then passed to owner.c and removed from owner.p before owner.i runs.
        animator.setListener(null);
        ip0 o = owner;
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = holder;
        o.c(h);
        o.p.remove(h);
        o.i();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
