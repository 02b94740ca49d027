/*
 * Runs one of four actions against an AdsOwner, chosen by the action code fixed at construction.
 * Code 0 refreshes the owner. Codes 1 and 2 write the owner's ad data into a parcel and send it
 * through the owner's listener proxy with transaction code 1 or 2, holding the owner's lock and
 * only while it is attached. Any other code reports a timestamped event through the owner's
 * loadHandler when one is set. Remote failures are logged and not rethrown.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzft;

import java.util.Optional;

public final class AdsEventTask implements Runnable {
    public final int action;
    public final AdsOwner owner;

    public AdsEventTask(AdsOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    private final void callOnAdsExhausted() {
        AdsOwner owner2 = this.owner;
        // Holding the owner's lock keeps the attached check and the transaction together, so a
        // detach cannot slip in between them.
        synchronized (owner2) {
            if (!owner2.isAttached.get()) {
                return;
            }
            try {
                AdsListenerProxy proxy = owner2.bridge;
                zzft adData = owner2.adData;
                Parcel parcel = proxy.obtainParcel();
                ParcelHelper.writeParcelable(parcel, adData);
                // Transaction code 2 carries the exhausted signal; the available signal in run
                // uses code 1.
                proxy.transact(parcel, 2);
            } catch (RemoteException e) {
                DebugLog.error("Failed to call onAdsExhausted");
            }
        }
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            this.owner.refresh();
        } else if (i == 1) {
            AdsOwner owner2 = this.owner;
            synchronized (owner2) {
                if (owner2.isAttached.get()) {
                    try {
                        AdsListenerProxy proxy = owner2.bridge;
                        zzft adData = owner2.adData;
                        Parcel parcel = proxy.obtainParcel();
                        ParcelHelper.writeParcelable(parcel, adData);
                        proxy.transact(parcel, 1);
                    } catch (RemoteException e) {
                        DebugLog.error("Failed to call onAdsAvailable");
                    }
                }
            }
        } else if (i != 2) {
            AdsOwner owner3 = this.owner;
            AdEventReporter reporter = owner3.loadHandler;
            if (reporter != null) {
                AdEvent event = AdEvent.of(owner3.adData.zzb);
                ((WallClock) owner3.clock).getClass();
                reporter.reportEvent(event, Optional.empty(), "paeo_ts", System.currentTimeMillis(), Optional.empty());
            }
        } else {
            callOnAdsExhausted();
        }
    }
}
