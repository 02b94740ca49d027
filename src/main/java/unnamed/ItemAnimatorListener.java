/*
 * Listens to one item animation on a ListItemAnimator and cleans up when it ends. Mode 0 handles
 * remove animations and mode 1 handles add animations. When an animation ends, both modes detach
 * the listener, report the holder as finished, drop it from the matching pending list, and then
 * call dispatchFinishedWhenDone. They differ in where the view's alpha is reset to 1: mode 0
 * resets it on end, and mode 1 resets it on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 comes from the first constructor and 1 from the second; they differ only in the order of
     * the view and animator arguments.
     */
    public final int mode;

    public final ListItemAnimator itemAnimator;
    public final ViewHolder viewHolder;
    public final View itemView;
    public final ViewPropertyAnimator viewAnimator;

    public ItemAnimatorListener(ListItemAnimator itemAnimator, ViewHolder viewHolder,
                                ViewPropertyAnimator viewAnimator, View itemView) {
        this.mode = 0;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    public ItemAnimatorListener(ListItemAnimator itemAnimator, ViewHolder viewHolder,
                                View itemView, ViewPropertyAnimator viewAnimator) {
        this.mode = 1;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.itemView = itemView;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode){
            case 0: {
                // Neither mode does anything here beyond getClass, which throws only if
                // itemAnimator is null.
                itemAnimator.getClass();
                break;
            }
            default: {
                itemAnimator.getClass();
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode){
            case 0: {
                // A view's ViewPropertyAnimator is reused for later animations of the same view,
                // so the listener is cleared to stop it firing again.
                viewAnimator.setListener(null);
                itemView.setAlpha(1);
                itemAnimator.dispatchAnimationFinished(viewHolder);
                // The holder is removed before dispatchFinishedWhenDone runs, so that call no
                // longer finds it pending.
                itemAnimator.removeAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
            }
            default: {
                viewAnimator.setListener(null);
                itemAnimator.dispatchAnimationFinished(viewHolder);
                itemAnimator.addAnimations.remove(viewHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode){
            case 0: {
                super.onAnimationCancel(animator);
                break;
            }
            default: {
                // Animator calls onAnimationEnd after a cancel as well, so the list cleanup still
                // runs there.
                itemView.setAlpha(1);
                break;
            }
        }
    }
}
