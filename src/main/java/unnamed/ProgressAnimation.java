/*
 * Animates a ProgressBar from 0 to a target value, interpolating linearly on each frame's
 * interpolated time and writing the truncated result as the bar's progress.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import com.google.android.material.math.MathUtils;

public final class ProgressAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float from;
    public final float to;

    public ProgressAnimation(ProgressBar progressBar, int targetProgress) {
        this.progressBar = progressBar;
        this.from = 0;
        this.to = targetProgress;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        float start = this.from;
        // The cast truncates: for a target of 100, time 0.995 gives 99.5 and sets 99, so the
        // target is reached only at time 1.
        this.progressBar.setProgress((int) MathUtils.lerp(start, this.to, interpolatedTime));
    }
}
