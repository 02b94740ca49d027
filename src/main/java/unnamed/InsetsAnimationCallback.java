/*
 * Drives a target view through window-insets animations, such as the keyboard sliding in.
 * onPrepare records the view's on-screen Y before the layout changes. onStart measures it again
 * after the layout, shifts the view back by the difference and returns the bounds. onProgress
 * refreshes each running animation's fraction and hands the insets to the target, and onEnd clears
 * the translation and forgets the animation. Per-animation wrappers are kept in a map keyed by the
 * platform animation.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Forwards platform window insets animation events to a target whose view follows the animation
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    /**
     * Holds the view plus the shared location buffer, start Y and offset that onPrepare and
     * onStart exchange.
     */
    public final InsetsTarget viewHolder;
    /**
     * Read-only view of mutableAnimations, handed to the target on each progress call.
     */
    public List runningAnimations;
    public ArrayList mutableAnimations;
    /**
     * Maps each platform animation to its wrapper; entries are created lazily and removed in
     * onEnd.
     */
    public final HashMap animationInfoMap;

    public InsetsAnimationCallback(InsetsTarget viewHolder) {
        super(0);
        this.animationInfoMap = new HashMap<>();
        this.viewHolder = viewHolder;
    }

    /**
     * Returns the cached wrapper or creates, caches and returns a new one, so every callback can
     * call it in any order.
     */
    public final InsetsAnimationInfo getAnimationInfo(WindowInsetsAnimation windowAnimation) {
        InsetsAnimationInfo animationInfo = (InsetsAnimationInfo) this.animationInfoMap.get(windowAnimation);
        if (animationInfo == null) {
            animationInfo = new InsetsAnimationInfo(0, null, 0L);
            // The adapter is attached only on SDK 30 or higher.
            if (Build.VERSION.SDK_INT >= 30) {
                animationInfo.impl = new AnimationAdapter(windowAnimation);
            }
            this.animationInfoMap.put(windowAnimation, animationInfo);
        }
        return animationInfo;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation windowAnimation) {
        InsetsTarget viewHolder = this.viewHolder;
        getAnimationInfo(windowAnimation);
        View view = (View) viewHolder.view;

        // reset
        view.setTranslationY(0f);
        // Removing the entry keeps the map from growing with finished animations.
        this.animationInfoMap.remove(windowAnimation);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation windowAnimation) {
        InsetsTarget viewHolder = this.viewHolder;
        getAnimationInfo(windowAnimation);
        View view = ((View) viewHolder.view);
        int[] location = (int[]) viewHolder.location;
        view.getLocationOnScreen(location);
        // remember the view's vertical position before the animation
        viewHolder.startY = location[1];
    }


    @Override
    public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {

        // recreate runningAnimations with latest progress
        if (this.mutableAnimations == null) {
            // The list and its read-only view are built on the first frame and refilled on later
            // frames, so the target keeps one list object.
            this.mutableAnimations = new ArrayList(runningAnimations.size());
            this.runningAnimations = Collections.unmodifiableList(this.mutableAnimations);
        } else {
            this.mutableAnimations.clear();
        }

        // Walks the platform list from its last element down, so wrappers end up in reverse order.
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {

            WindowInsetsAnimation sourceAnim = (WindowInsetsAnimation) runningAnimations.get(i);
            InsetsAnimationInfo animationInfo = getAnimationInfo(sourceAnim);

            // update the fraction
            float fraction = sourceAnim.getFraction();
            animationInfo.impl.setFraction(fraction);

            this.mutableAnimations.add(animationInfo);
        }

        InsetsTarget target = this.viewHolder;
        InsetsWrapper insetsConsumed = InsetsWrapper.wrap(null, insets);

        target.onProgress(insetsConsumed, this.runningAnimations);

        return insetsConsumed.toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowAnimation,
            WindowInsetsAnimation.Bounds bounds) {

        InsetsTarget target = this.viewHolder;
        getAnimationInfo(windowAnimation);

        InsetsValues startInsets = AnimationAdapter.getLowerBound(bounds);
        InsetsValues endInsets = AnimationAdapter.getUpperBound(bounds);
        View view = (View) target.view;
        int[] location = (int[]) target.location;
        view.getLocationOnScreen(location);
        // get value shift (last location - current location)
        int currentLocation = location[1];
        // Example: 1200 recorded before the layout and 800 now gives an offset of 400, so the view
        // is pushed 400 pixels down and appears where it was.
        target.offsetY = target.startY - currentLocation;

        view.setTranslationY(target.offsetY);
        ViewCompatFactory.doNothing();
        return ViewCompatFactory.createBounds(
                startInsets.toPlatformInsets(),
                endInsets.toPlatformInsets());
    }
}
