/*
 * Turns interstitial ad SDK callbacks into event records. Most handled callbacks build a
 * CodecRequest tagged "interstitial", stamp it with the owner's start time and event name, and
 * pass it to the listener's report. A click instead skips report: it serializes the record to JSON
 * and writes it straight to the client proxy. Impression, left-application and metadata callbacks
 * are ignored.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class InterstitialAdListener extends AdListenerStub {
    public final ClientInfoWrapper listener;
    public final AdWrapper owner;

    public InterstitialAdListener(AdWrapper adWrapper, ClientInfoWrapper clientInfoWrapper) {
        this.listener = clientInfoWrapper;
        this.owner = adWrapper;
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        // The timestamp comes from the owner's startTimeMillis as read when the callback fires,
        // not from the current time.
        long j = this.owner.startTimeMillis;
        // zza holds the numeric error code taken from the SDK error object.
        int code = error.zza;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdFailedToLoad";
        codecRequest.code = code;
        this.listener.report(codecRequest);
    }

    @Override
    public final void onAdFailedToLoadWithCode(int i) {
        long j = this.owner.startTimeMillis;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdFailedToLoad";
        codecRequest.code = i;
        this.listener.report(codecRequest);
    }

    @Override
    public final void onAdLoaded() {
        long j = this.owner.startTimeMillis;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdLoaded";
        this.listener.report(codecRequest);
    }

    /**
     * Impressions are not reported.
     */
    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdClosed() {
        long j = this.owner.startTimeMillis;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdClosed";
        this.listener.report(codecRequest);
    }

    @Override
    public final void onAdOpened() {
        long j = this.owner.startTimeMillis;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdOpened";
        this.listener.report(codecRequest);
    }

    @Override
    public final void onAdMetadataChanged() {
    }

    @Override
    public final void onAdClicked() {
        ClientInfoWrapper clientInfoWrapper = this.listener;
        AdWrapper adWrapper = this.owner;
        long j = adWrapper.startTimeMillis;
        CodecRequest codecRequest = new CodecRequest("interstitial");
        codecRequest.timestamp = j;
        codecRequest.event = "onAdClicked";
        // Unlike the other events, a click is serialized here and sent through the proxy rather
        // than passed to report.
        String json = CodecRequest.serialize(codecRequest);
        // The client must be an AdEventClientProxy; any other type throws ClassCastException.
        ServiceProxy5 proxy = (AdEventClientProxy) clientInfoWrapper.client;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(json);
        // The JSON string is written into the parcel and sent with transaction code 1.
        proxy.transactOneway(parcel, 1);
    }
}
