/*
 * Counts clicks per ad id in the shared tracker map, storing 1 on an id's first click and adding
 * one after that.
 */
package unnamed;

public final class ClickCounter implements AdEventListener4 {
    public final ClickTracker clickTracker;
    public final AdRecord adRecord;

    public ClickCounter(ClickTracker clickTracker, AdRecord adRecord) {
        this.clickTracker = clickTracker;
        this.adRecord = adRecord;
    }

    @Override
    public final void onAdClicked() {
        AdRecord record = this.adRecord;
        ClickTracker tracker = this.clickTracker;
        String adId = record.adId;
        // The tracker's lock keeps concurrent onAdClicked calls on one id from losing updates.
        synchronized (tracker.lock) {
            Integer count = (Integer) tracker.counts.get(adId);
            Integer updated = count == null ? Integer.valueOf(1) : Integer.valueOf(count.intValue() + 1);
            tracker.counts.put(adId, updated);
        }
    }
}
