/*
 * Routes ad lifecycle callbacks from the base listener to four collaborators supplied at
 * construction. Load success and failure go to the interstitial listener, clicks go to the click
 * listener, and show failure and dismissal go to the overlay listener. Open and video-end events
 * go to the event forwarder. Shown, left-application, impression and started events are ignored,
 * and the wrapped object arguments are never read.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwi;

public final class AdEventListenerProxy extends BaseEventListener {
    public final InterstitialListener interstitialListener;
    public final ClickListener clickListener;
    public final OverlayListener overlayListener;
    public final AdEventForwarder eventForwarder;

    public AdEventListenerProxy(InterstitialListener interstitialListener, ClickListener clickListener, OverlayListener overlayListener, AdEventForwarder adEventForwarder) {
        this.interstitialListener = interstitialListener;
        this.clickListener = clickListener;
        this.overlayListener = overlayListener;
        this.eventForwarder = adEventForwarder;
    }

    @Override
    public final void onAdShown(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void onAdFailedToShow(IObjectWrapper iObjectWrapper) {
        ErrorInfo errorInfo = new ErrorInfo(28);
        // Show failures reach the overlay listener as an ErrorInfo built with code 28.
        this.overlayListener.onAdFailed(errorInfo);
    }

    @Override
    public final void onAdDismissed() {
        this.overlayListener.onDismissed();
    }

    @Override
    public final void onVideoEnded(IObjectWrapper iObjectWrapper, zzbwi zzbwi) {
        // Only the metadata argument is passed on when a video ends.
        this.eventForwarder.onAdMetadata(zzbwi);
    }

    @Override
    public final void onAdLeftApplication(IObjectWrapper iObjectWrapper) {
    }

    @Override
    public final void onAdOpened(IObjectWrapper iObjectWrapper) {
        // An opened ad is reported to the forwarder through its onAdLoaded callback.
        this.eventForwarder.onAdLoaded();
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded(IObjectWrapper iObjectWrapper) {
        this.interstitialListener.onLoaded();
    }

    @Override
    public final void onAdFailedToLoad(IObjectWrapper iObjectWrapper) {
        // Load failures reach the interstitial listener with the fixed code 4.
        this.interstitialListener.onFailedToLoad(4);
    }

    @Override
    public final void onAdStarted(IObjectWrapper iObjectWrapper, int i) {
    }

    @Override
    public final void onAdClicked(IObjectWrapper iObjectWrapper) {
        this.clickListener.onAdClicked();
    }
}
