package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import com.google.android.material.math.MathUtils;

public final class ProgressAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float from;
    public final float to;

    public ProgressAnimation(ProgressBar progressBar, int i) {
        this.progressBar = progressBar;
        // from is always 0, so the animation starts from zero progress.
        this.from = 0;
        this.to = i;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        super.applyTransformation(f, transformation);
        float f2 = this.from;
        // The lerp result is truncated toward zero, so a fractional 49.9 shows as 49.
        this.progressBar.setProgress((int) MathUtils.lerp(f2, this.to, f));
    }
}
