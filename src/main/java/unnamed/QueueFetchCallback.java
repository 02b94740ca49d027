/*
 * Handles the result of a queue fetch for a MediaQueueController. Mode 0 handles the item-ID
 * request and every other mode the item request. Each logs a warning with the code and message
 * when the status is not success, clears the controller's matching pending-result field, and
 * reschedules the controller's fetch runnable 500 ms later if item IDs are still pending.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

public final class QueueFetchCallback implements ResultListener {
    public final int mode;
    public final MediaQueueController queueManager;

    public QueueFetchCallback(MediaQueueController queueManager, int mode) {
        this.mode = mode;
        this.queueManager = queueManager;
    }

    @Override
    public final void onResult(ApiResult result) {
        switch (this.mode) {
            case 0: {
                Status status = result.getStatus();
                int statusCode = status.getStatusCode();
                MediaQueueController queue = this.queueManager;
                // Status code 0 is success in Google Play services; a failure is only logged and
                // handling then goes on the same way.
                if (statusCode != 0) {
                    queue.logger.warn("Error fetching queue item ids, statusCode=" + statusCode + ", statusMessage="
                            + status.getStatusMessage());
                }
                // Cleared after success and failure alike.
                queue.pendingItemIdsResult = null;
                if (!queue.pendingItemIds.isEmpty()) {
                    Handler handler = queue.handler;
                    QueueFetchRunnable fetchTask = queue.fetchRunnable;
                    // Removing before posting keeps at most one fetch queued on the handler, so
                    // each new result pushes the next fetch back to 500 ms after the latest one
                    // instead of stacking fetches.
                    handler.removeCallbacks(fetchTask);
                    handler.postDelayed(fetchTask, 500L);
                }
                return;
            }
            default: {
                Status status = result.getStatus();
                int statusCode = status.getStatusCode();
                MediaQueueController queue = this.queueManager;
                if (statusCode != 0) {
                    queue.logger.warn("Error fetching queue items, statusCode=" + statusCode + ", statusMessage="
                            + status.getStatusMessage());
                }
                // The item request's pending result is cleared here, again after success and
                // failure alike.
                queue.pendingItemsResult = null;
                if (!queue.pendingItemIds.isEmpty()) {
                    Handler handler = queue.handler;
                    QueueFetchRunnable fetchTask = queue.fetchRunnable;
                    handler.removeCallbacks(fetchTask);
                    handler.postDelayed(fetchTask, 500L);
                }
                return;
            }
        }
    }
}
