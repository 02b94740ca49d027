/*
 * Handles the result of one video list action for a single item, with mode choosing how a response
 * is read and whom it notifies. dispatchEvent receives a response: modes 0 and 1 treat a "likes"
 * key as success, and other modes use AppUtils.isSuccess. applyState handles the failure path that
 * carries an ErrorInfo2. The item id and timestamp given at construction are passed unchanged to
 * each per-item call. A null listener skips all calls on the own list.
 */
package unnamed;

public final class ActionCallback extends CommonUtils {

    /**
     * May be null, and every use is guarded. Mode 0 casts it to PagingState, so in that mode it
     * must be one, or the cast throws ClassCastException.
     */
    public final VideoListViewModel listener;
    public final long itemId, timestampMs;

    public ActionCallback(VideoListViewModel listener, long itemId, long timestampMs, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.itemId = itemId;
        this.timestampMs = timestampMs;
    }

    public final int mode;

    @Override
    public final void dispatchEvent(ApiResponse vkResponse) {
        switch (mode) {
            case 0:
                // Mode 0 toggles a like. Success marks the item liked. A response without "likes"
                // resets it to not liked and shows the generic failure message, so the list never
                // keeps a like the server did not confirm.
                if (AppUtils.hasKey("likes", vkResponse)) {
                    if (listener != null) {
                        ((PagingState) listener).updateLikeState(itemId, timestampMs, true);
                    }
                } else {
                    if (listener != null) {
                        ((PagingState) listener).updateLikeState(itemId, timestampMs, false);
                        listener.showMessage(StringResourceIds.this_action_failed);
                    }
                }
                break;

            case 1:
                // Mode 1 removes the item from the list once the response holds "likes"; otherwise
                // only the failure message appears and the list is left as is.
                if (AppUtils.hasKey("likes", vkResponse)) {
                    if (listener != null) {
                        listener.removeVideo(itemId, timestampMs);
                    }
                } else {
                    if (listener != null) {
                        listener.showMessage(StringResourceIds.this_action_failed);
                    }
                }
                break;

            case 2:
                if (AppUtils.isSuccess(vkResponse)) {
                    long timestampMs = this.timestampMs;
                    long itemId = this.itemId;
                    // The own listener is skipped once locked (cleared or at its end). The other view models are looked
                    // up by number and updated only if present, and 12 only when hasExtraList is
                    // true. 24 reloads instead of updating an item.
                    if (listener != null && !listener.isLocked()) {
                        listener.onItemChanged(itemId, timestampMs);
                    }

                    VideoListViewModel lvm0 = AppUtils.getViewModel(23);
                    if (lvm0 != null) {
                        lvm0.onItemChanged(itemId, timestampMs);
                    }

                    VideoListViewModel lvm1 = AppUtils.getViewModel(24);
                    if (lvm1 != null) {
                        lvm1.reload(2);
                    }

                    VideoListViewModel lvm2 = AppUtils.getViewModel(4);
                    if (lvm2 != null) {
                        lvm2.onItemChanged(itemId, timestampMs);
                    }

                    if (AppUtils.hasExtraList()) {
                        VideoListViewModel lvm3 = AppUtils.getViewModel(12);
                        if (lvm3 != null) {
                            lvm3.onItemChanged(itemId, timestampMs);
                        }
                    }
                } else if (listener != null) {
                    listener.showMessage(StringResourceIds.this_action_failed);
                }
                break;

            default:
                // Any mode other than 0, 1 and 2, negatives included, lands here. The item is
                // removed from this listener's list and from view model 1, each only if present.
                if (AppUtils.isSuccess(vkResponse)) {
                    long timestampMs = this.timestampMs;
                    long itemId = this.itemId;
                    if (listener != null) {
                        listener.removeVideo(itemId, timestampMs);
                    }
                    VideoListViewModel lvm = AppUtils.getViewModel(1);
                    if (lvm != null) {
                        lvm.removeVideo(itemId, timestampMs);
                    }
                } else if (listener != null) {
                    listener.showMessage(StringResourceIds.this_action_failed);
                }
                break;
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        // The error path mirrors dispatchEvent. Mode 0 also rolls the like back to false, mode 2
        // shows the generic message instead of the error details, and every other mode shows the
        // error itself.
        switch (mode) {
            case 0:
                if (listener != null) {
                    ((PagingState) listener).updateLikeState(itemId, timestampMs, false);
                    listener.showError(error);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.showError(error);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.showMessage(StringResourceIds.this_action_failed);
                }
                break;
            default:
                if (listener != null) {
                    listener.showError(error);
                }
                break;
        }
    }
}
