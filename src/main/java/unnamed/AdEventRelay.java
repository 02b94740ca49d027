/*
 * Relays ad lifecycle callbacks to ten injected collaborators. Load, impression, open and
 * leave-application callbacks become event objects dispatched to mainEventSink with tag 4. Video
 * start and complete send open and leave events with tag 1 to layoutListener. Both failure
 * variants build a zze and go through onAdFailed, which hands it to errorReporter. The
 * impressionReported flag on mainEventSink is read and written only while the sink is locked, and
 * it links onAdImpression with onAdLoaded.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbwi;

public class AdEventRelay extends AdListenerStub {
    public final AdClickHandler adClickListener;
    public final ClickTracker clickTracker;
    public final SessionEnder sessionEnder;
    public final VideoEventListener videoListener;
    public final PauseListener pauseListener;
    public final MessageRelay messageRelay;
    public final ImpressionTracker impressionTracker;
    /**
     * Serves as the lock and as the holder of impressionReported for the two impression paths
     * below.
     */
    public final EventSink mainEventSink;
    public final LayoutListener layoutListener;
    public final ErrorSink errorReporter;

    public AdEventRelay(
        final AdClickHandler adClickListener,
        final ClickTracker clickTracker,
        final SessionEnder sessionEnder,
        final VideoEventListener videoListener,
        final PauseListener pauseListener,
        final MessageRelay messageRelay,
        final ImpressionTracker impressionTracker,
        final EventSink mainEventSink,
        final LayoutListener layoutListener,
        final ErrorSink errorReporter) {
        this.adClickListener = adClickListener;
        this.clickTracker = clickTracker;
        this.sessionEnder = sessionEnder;
        this.videoListener = videoListener;
        this.pauseListener = pauseListener;
        this.messageRelay = messageRelay;
        this.impressionTracker = impressionTracker;
        this.mainEventSink = mainEventSink;
        this.layoutListener = layoutListener;
        this.errorReporter = errorReporter;
    }

    @Override
    public final void onAdFailedToLoad(final int n) {
        // Wraps the numeric code in a zze with an empty string and "undefined", then reuses
        // onAdFailed so both failure callbacks reach errorReporter the same way.
        this.onAdFailed(new zze(n, "", "undefined", null, null));
    }

    @Override
    public final void onAdFailedWithMessage(final String s) {
        // Same shape as onAdFailedToLoad, but the caller's string takes the second slot and the
        // code is fixed at 0. For example, "x" builds zze(0, "x", "undefined", null, null).
        this.onAdFailed(new zze(0, s, "undefined", null, null));
    }

    @Override
    public final void onAdClicked() {
        // A click reaches two collaborators in this order: the listener first, then the tracker.
        this.adClickListener.onAdClicked();
        this.clickTracker.recordClick();
    }

    @Override
    public final void onAdClosed() {
        // A close is recorded only as track(4) on impressionTracker; nothing is dispatched to
        // mainEventSink.
        this.impressionTracker.track(4);
    }

    @Override
    public final void onAdLoaded() {
        final EventSink mainEventSink = this.mainEventSink;
        // Holding the sink's lock makes the flag check, the dispatches and the flag write one step
        // relative to onAdImpression, which takes the same lock. If no impression has been
        // reported yet, one is dispatched first, so the sink sees an ImpressionEvent before this
        // LoadEvent.
        synchronized (mainEventSink) {
            if (!mainEventSink.impressionReported) {
                mainEventSink.dispatch(new ImpressionEvent(4));
                mainEventSink.impressionReported = true;
            }
            // The LoadEvent is dispatched on every load, whether or not an impression was added
            // above.
            mainEventSink.dispatch(new LoadEvent(4));
        }
    }

    @Override
    public void onAdLeftApplication() {
        // The byte 0 is passed as is; onVideoComplete uses the same pair with tag 1.
        final LeaveEvent leaveEvent = new LeaveEvent(4, (byte) 0);
        this.mainEventSink.dispatch(leaveEvent);
    }

    @Override
    public final void onAdOpened() {
        final OpenEvent openEvent = new OpenEvent(4);
        this.mainEventSink.dispatch(openEvent);
    }

    @Override
    public final void onVideoEnd() {
        this.videoListener.onVideoEnd();
    }

    @Override
    public final void onAdShowFailed(final int n) {
    }

    @Override
    public final void onVideoStart() {
        // Video start notifies impressionTracker and then sends tag 1 to layoutListener rather
        // than to mainEventSink.
        this.impressionTracker.trackStart();
        final OpenEvent openEvent = new OpenEvent(1);
        this.layoutListener.dispatch(openEvent);
    }

    @Override
    public void onVideoComplete() {
        // Mirrors onVideoStart: the session is ended before the tag-1 LeaveEvent reaches
        // layoutListener.
        this.sessionEnder.end();
        final LeaveEvent leaveEvent = new LeaveEvent(1, (byte) 0);
        this.layoutListener.dispatch(leaveEvent);
    }

    @Override
    public final void onVideoPause() {
        this.pauseListener.onPause();
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public final void onRewarded(final RewardInfo rewardInfo, final String s) {
    }

    @Override
    public final void onAppEvent(final String s, final String s2) {
        this.messageRelay.relay(s, s2);
    }

    @Override
    public final void onAdFailedToShow(final int n, final String s) {
    }

    @Override
    public final void onAdFailed(final zze adError) {
        // Every failure, whether from either failure callback or a direct call, passes through
        // ErrorReporter.withCode with 8, and only the returned zze is reported.
        final zze e = ErrorReporter.withCode(8, adError);
        this.errorReporter.report(e);
    }

    @Override
    public final void onAdError(final zze adError) {
    }

    @Override
    public void onAdImpression() {
        final EventSink mainEventSink = this.mainEventSink;
        synchronized (mainEventSink) {
            // Unlike onAdLoaded, this does not check impressionReported. It always dispatches and
            // then sets the flag, so a later onAdLoaded skips its own ImpressionEvent.
            mainEventSink.dispatch(new ImpressionEvent(4));
            mainEventSink.impressionReported = true;
        }
    }

    @Override
    public void onAdMetadata(final AdMetadata adMetadata) {
    }

    @Override
    public void onRewardedInfo(final zzbwi rewardedInfo) {
    }
}
