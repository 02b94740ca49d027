/*
 * Opens the ad's web view in a full-screen overlay. launchOverlay marks the web view as in an
 * overlay and builds the overlay options: when useCache is set, from the reward helper; otherwise
 * from fixed defaults. It tells the listener the overlay opened, then resolves the orientation and
 * passes everything in one AdOverlayInfoParcel to EmptyFactory.launch. The pending request
 * supplies the ad unit, the cell size parts, the overlay flag, the orientation, and whether
 * overlayMeta is attached.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzy;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzl;

public final class OverlayLauncher implements OverlayLaunchable {
    public final VersionInfoParcel versionInfo;
    public final ResponseListener requestParams;
    public final PendingRequest adSettings;
    public final AdWebView adView;
    public final SlotState slotState;
    /**
     * Decides whether the reward helper is consulted at all. When false, the options use allowed
     * true, flag false and value 0.
     */
    public final boolean useCache;
    public final RewardHelper rewardHelper;
    public final OverlayMeta overlayMeta;
    public final EventReporterBuilder deviceInfo;

    public OverlayLauncher(VersionInfoParcel versionInfo, ResponseListener requestParams,
                           PendingRequest adSettings, AdWebView adView, SlotState slotState,
                           boolean useCache, RewardHelper rewardHelper, OverlayMeta overlayMeta,
                           EventReporterBuilder deviceInfo) {
        this.versionInfo = versionInfo;
        this.requestParams = requestParams;
        this.adSettings = adSettings;
        this.adView = adView;
        this.slotState = slotState;
        this.useCache = useCache;
        this.rewardHelper = rewardHelper;
        this.overlayMeta = overlayMeta;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void launchOverlay(boolean allowBack, Context context, OverlayCallbacks listener) {
        SlotState slot = this.slotState;
        RewardHelper reward = this.rewardHelper;
        PendingRequest pending = this.adSettings;
        ModelHolder modelHolder = (ModelHolder) BaseTask3.unwrap(this.requestParams);
        AdWebView webView = this.adView;
        // Set before the parcel is built, so the web view is already marked when the overlay
        // starts.
        webView.setInOverlay(true);
        boolean useCache = this.useCache;
        // With useCache, reward.check(true) decides the first option; without it the option is
        // always true.
        boolean allowed = useCache ? reward.check(true) : true;
        boolean rewardFlag;
        if (useCache) {
            // The enabled field is read while holding the helper's lock, the same object used as
            // the monitor.
            synchronized (reward) {
                rewardFlag = reward.enabled;
            }
        } else {
            rewardFlag = false;
        }
        float rewardValue = useCache ? reward.getValue() : 0.0f;
        boolean overlayFlag = pending.overlayFlag;
        zzl parameters = new zzl(allowed, true, rewardFlag, rewardValue, -1, allowBack, overlayFlag, false);
        if (listener != null) {
            // The listener hears notifyOpened before the launch call below, and is also passed
            // into the parcel.
            listener.notifyOpened();
        }
        EmptyFactory launcher = AppGlobals.instance.overlayLauncher;
        Object creator = AdOverlayInfoParcel.CREATOR;
        OverlayListener overlayListener = (OverlayListener) modelHolder.overlayListenerSupplier.get();
        int orientation = pending.orientation;
        // -1 means the pending request has no orientation, so the slot's targeting is consulted: 1
        // becomes 7 and 2 becomes 6. Any other value, or a missing targeting, logs a warning and
        // keeps -1.
        if (orientation == -1) {
            zzy targeting = slot.targeting;
            if (targeting != null) {
                int targetingOrientation = targeting.zza;
                if (targetingOrientation == 1) {
                    orientation = 7;
                } else if (targetingOrientation == 2) {
                    orientation = 6;
                } else {
                    DebugLog.warn("Error setting app open orientation; no targeting orientation available.");
                    orientation = pending.orientation;
                }
            } else {
                DebugLog.warn("Error setting app open orientation; no targeting orientation available.");
                orientation = pending.orientation;
            }
        }
        VersionInfoParcel versionInfo = this.versionInfo;
        String adUnit = pending.adUnit;
        CellSize adSize = pending.cellSize;
        String second = adSize.second;
        String first = adSize.first;
        // Overlay metadata is attached only when the pending request reports that it has some;
        // otherwise null is passed.
        OverlayMeta meta = pending.hasOverlayMeta() ? this.overlayMeta : null;
        String slotId = slot.slotId;
        // The URL is read from the web view at launch time, not when this launcher was built.
        String url = webView.getUrl();
        EmptyFactory.launch(context,
                new AdOverlayInfoParcel(null, overlayListener, null, webView, orientation, versionInfo, adUnit,
                        parameters, second, first, slotId, listener, meta, url),
                true, this.deviceInfo);
    }
}
