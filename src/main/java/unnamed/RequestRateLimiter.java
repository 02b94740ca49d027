/*
 * Keeps request timestamps oldest first in a list and drops those older than the window, counting
 * each drop in its stats. New entries must go at the tail, since only the head is checked.
 */
package unnamed;

import java.util.LinkedList;

public final class RequestRateLimiter {
    public final int maxRequests;
    public final int windowMillis;
    public final LinkedList timestamps;

    public final RequestStats stats;

    public RequestRateLimiter(int maxRequests, int windowMillis) {
        this.timestamps = new LinkedList();
        this.maxRequests = maxRequests;
        this.windowMillis = windowMillis;
        this.stats = new RequestStats();
    }

    public void evictExpired() {
        while (true) {
            if (timestamps.isEmpty())return;
            TimedRequest oldest = (TimedRequest) timestamps.getFirst();
            long now = System.currentTimeMillis();

            // Stops at the first entry still inside the window: with a 1000 ms window, an entry
            // 1500 ms old is removed and one 999 ms old ends the loop.
            if ((now - oldest.timestamp) < windowMillis)return;

            RequestStats currentStats = stats;
            currentStats.evictions += 1L;
            currentStats.totals.evictions++;
            timestamps.remove();
        }
    }
}
