/*
 * Animator update listener for a SliderView that forwards each frame to SliderView.a when mode is
 * 0 and to SliderView.b for any other mode.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.slider.SliderView;

public final class SliderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;
  public final SliderView sliderView;

  public SliderAnimationListener(SliderView sliderView, int mode) {
    this.mode = mode;
    this.sliderView = sliderView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    switch (this.mode) {
      case 0:
        SliderView.a(this.sliderView, animator);
        break;
      default:
        SliderView.b(this.sliderView, animator);
    }
  }
}
