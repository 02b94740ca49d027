/*
 * Relays ad lifecycle events to whichever MediationAdapter and OverlayListener are currently
 * registered, and drops an event when its target is null. Every method is synchronized on this
 * object, so replacing a target through setListener or onEvent cannot interleave with a forwarding
 * call. Most events go only to listener; onAdLoaded goes to both targets, and the overlay error,
 * error-code and request events go only to overlayListener.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbwi;

public final class ForwardingAdListener extends AdListenerBase
        implements EventListener {
    /**
     * Main target for ad events. Until setListener is called it is null, and events arriving
     * before then are lost rather than queued.
     */
    public MediationAdapter listener;

    /**
     * Set by onEvent; receives the overlay-specific callbacks and the loaded notification.
     */
    public OverlayListener overlayListener;

    @Override
    public final synchronized void onAdLoaded() {
        // The main listener is told first, then the overlay listener, each only if present.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (overlayListener != null) {
            overlayListener.onOverlayLoaded();
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public final synchronized void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdLeftApplication() {
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(int i) {
        if (listener != null) {
            listener.onAdFailedToLoad(i);
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public final synchronized void onRemoteVersion(RemoteVersionInterface remoteVersion) {
        if (listener != null) {
            listener.onRemoteVersion(remoteVersion);
        }
    }

    @Override
    public final synchronized void onEvent(OverlayListener listener) {
        // The parameter named listener shadows the field; it is stored as the overlay target, and
        // the main listener is left unchanged.
        overlayListener = listener;
    }

    /**
     * Custom events are accepted and ignored, so no target ever sees them.
     */
    @Override
    public final synchronized void onCustomEvent(
            CustomEventInfo customEventInfo, String string) {
    }

    public final synchronized void setListener(MediationListener listener) {
        // Passing null detaches the main target, after which its events are silently dropped.
        this.listener = listener;
    }

    @Override
    public final synchronized void onAdFailed(zze adRequestInfo) {
        if (listener != null) {
            listener.onAdFailed(adRequestInfo);
        }
    }

    @Override
    public final synchronized void onAdPlaybackStarted(String contentUrl) {
        if (listener != null) {
            listener.onAdPlaybackStarted(contentUrl);
        }
    }

    @Override
    public final synchronized void onOverlayError(int errorCode, String errorMessage) {
        // Overlay errors bypass listener entirely, and if no overlay listener is registered the
        // error is discarded.
        if (overlayListener != null) {
            overlayListener.onOverlayError(errorCode, errorMessage);
        }
    }

    @Override
    public final synchronized void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public final synchronized void onAdPlayed() {
        if (listener != null) {
            listener.onAdPlayed();
        }
    }

    @Override
    public final synchronized void onOverlayRequest(zze adRequestInfo) {
        if (overlayListener != null) {
            overlayListener.onOverlayRequest(adRequestInfo);
        }
    }

    @Override
    public final synchronized void onAdRewarded() {
        if (listener != null) {
            listener.onAdRewarded();
        }
    }

    @Override
    public final synchronized void onAppEvent(String name, String value) {
        if (listener != null) {
            listener.onAppEvent(name, value);
        }
    }

    @Override
    public final synchronized void onAdSwipeGestureClicked() {
        if (listener != null) {
            listener.onAdSwipeGestureClicked();
        }
    }

    @Override
    public final synchronized void onRewardedAdEvent(zzbwi event) {
        if (listener != null) {
            listener.onRewardedAdEvent(event);
        }
    }

    @Override
    public final synchronized void onOverlayErrorCode(int n) {
        // Like the other overlay events, the numeric code reaches only overlayListener.
        if (overlayListener != null) {
            overlayListener.onOverlayErrorCode(n);
        }
    }

    @Override
    public final synchronized void onVideoPause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }
}
