/*
 * Holds a native ad, the gesture's target view and the click flags until it is run. When it runs
 * it reads the ad's binder, the ad view, the clickable and non-clickable view maps and the scale
 * type, and hands all of them to the ad's click controller.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

/**
 * Forwards a click made by a custom gesture on a view to the ad's click controller.
 */
public final class CustomGestureClickTask implements Runnable {

  public final NativeAdEngine ad;
  public final View view;
  public final boolean fromUser;
  public final int clickType;

  public CustomGestureClickTask(
      NativeAdEngine ad, View view, boolean fromUser, int clickType) {
    this.ad = ad;
    this.view = view;
    this.fromUser = fromUser;
    this.clickType = clickType;
  }

  @Override
  public final void run() {
    NativeAdEngine ad = this.ad;
    AdViewBinder ninjaBinder = ad.adBinder;
    // Without a bound ad view the task only logs a warning, and the controller is not called.
    if (ninjaBinder == null) {
      HashUtil.warn(
          "Ad should be associated with an ad view before calling performClickForCustomGesture()");
      return;
    }
    AdClickController controller = ad.controller;
    // The binder is cast to NativeAdViewBinder; any other binder type makes these casts throw
    // ClassCastException.
    View adView = ((NativeAdViewBinder) ninjaBinder).getAdView();
    Map clickableViews = ((NativeAdViewBinder) ad.adBinder).getClickableViews();
    Map nonClickableViews = ((NativeAdViewBinder) ad.adBinder).getNonClickableViews();
    ImageView.ScaleType scaleType = ad.getScaleType();
    controller.performCustomGesture(
        view, adView, clickableViews, nonClickableViews, fromUser, scaleType, clickType);
  }
}
