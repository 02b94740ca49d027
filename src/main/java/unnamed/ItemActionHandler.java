/*
 * Handles the outcome of a bookmark or like request for one video, chosen by actionType, and
 * pushes the result to the originating VideoListViewModel and to other feeds fetched by number
 * through AppUtils.getFeed. dispatchEvent handles a response: on success it updates listeners and
 * refreshes or removes from a related feed depending on adding; on failure it reports that the
 * action failed. applyState handles an error object: it shows the error and, for like actions,
 * sets the like state back to false. The listener may be null, so every use of it is guarded.
 */
package unnamed;

public final class ItemActionHandler extends CommonUtils {
    /**
     * 0 selects the bookmark path; 1 and any other value select one of two like paths.
     */
    public final int actionType;
    public final VideoListViewModel listener;
    public final long itemId;
    public final long ownerId;
    public final boolean adding;

    public ItemActionHandler(VideoListViewModel listener, long itemId, long ownerId, boolean adding, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
        this.itemId = itemId;
        this.ownerId = ownerId;
        this.adding = adding;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        VideoListViewModel target;
        boolean isAdding;
        VideoListViewModel videoList;
        switch (this.actionType) {
            case 0:
                // Bookmark success is judged by AppUtils.isSuccessful, while both like paths call
                // isSuccessfulFor with "likes".
                if (AppUtils.isSuccessful(response)) {
                    isAdding = this.adding;
                    videoList = this.listener;
                    if (videoList != null) {
                        videoList.updateFavorite(this.ownerId, this.itemId, this.adding);
                        videoList.showMessage(isAdding ? StringResourceIds.added_to_bookmarks : StringResourceIds.removed_from_bookmarks);
                    }

                    // Feed 4 is refreshed when something was added and has the video removed
                    // otherwise; removeVideo takes ownerId before itemId, the reverse of
                    // onLikeChanged.
                    videoList = AppUtils.getFeed(4);
                    if (videoList != null) {
                        if (isAdding) {
                            videoList.refreshIfEmpty();
                        } else {
                            videoList.removeVideo(this.ownerId, this.itemId);
                        }
                    }
                } else {
                    target = this.listener;
                    if (target != null) {
                        target.showMessage(StringResourceIds.this_action_failed);
                    }
                }
                break;
            case 1:
                // isAdding first holds the request's success and is later reused for the adding
                // flag.
                isAdding = AppUtils.isSuccessfulFor("likes", response);
                target = this.listener;
                if (isAdding) {
                    // On success only a VideoPlayerPresenter listener is told about the like;
                    // other listeners are left unchanged.
                    if (target instanceof VideoPlayerPresenter) {
                        target.onLikeChanged(this.itemId, this.ownerId, true);
                    }

                    videoList = AppUtils.getFeed(13);
                    if (videoList != null) {
                        isAdding = this.adding;
                        if (isAdding) {
                            videoList.refreshIfEmpty();
                        } else {
                            videoList.removeVideo(this.ownerId, this.itemId);
                        }
                    }
                } else if (target != null) {
                    // On failure the like is set back to false on the listener before the failure
                    // message is shown.
                    target.onLikeChanged(this.itemId, this.ownerId, false);
                    target.showMessage(StringResourceIds.this_action_failed);
                }
                break;
            default:
                if (AppUtils.isSuccessfulFor("likes", response)) {
                    isAdding = this.adding;
                    videoList = this.listener;
                    VideoListViewModel feed;
                    // The listener gets the like update only when it is not the primary feed;
                    // feeds 23, 24 and 4 are then updated separately, each only when getFeed
                    // returns one.
                    if (videoList != null && !videoList.isPrimaryFeed()) {
                        feed = this.listener;
                        feed.onLikeChanged(this.itemId, this.ownerId, true);
                    }

                    feed = AppUtils.getFeed(23);
                    if (feed != null) {
                        feed.onLikeChanged(this.itemId, this.ownerId, true);
                    }

                    feed = AppUtils.getFeed(24);
                    if (feed != null) {
                        feed.onLikeChanged(this.itemId, this.ownerId, true);
                    }

                    feed = AppUtils.getFeed(4);
                    if (feed != null) {
                        feed.onLikeChanged(this.itemId, this.ownerId, true);
                    }

                    // Feed 12 follows the same refresh-or-remove rule, driven by adding, as the
                    // other paths.
                    feed = AppUtils.getFeed(12);
                    if (feed != null) {
                        if (isAdding) {
                            feed.refreshIfEmpty();
                        } else {
                            feed.removeVideo(this.ownerId, this.itemId);
                        }
                    }
                } else {
                    target = this.listener;
                    if (target != null) {
                        target.onLikeChanged(this.itemId, this.ownerId, false);
                        target.showMessage(StringResourceIds.this_action_failed);
                    }
                }
        }

    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        VideoListViewModel target;
        // Every branch shows the error; only the like paths also reset the like to false, matching
        // the failure branches of dispatchEvent.
        switch (this.actionType) {
            case 0:
                target = this.listener;
                if (target != null) {
                    target.showMessage(error);
                }
                break;
            case 1:
                target = this.listener;
                if (target != null) {
                    target.onLikeChanged(this.itemId, this.ownerId, false);
                    target.showMessage(error);
                }
                break;
            default:
                target = this.listener;
                if (target != null) {
                    target.onLikeChanged(this.itemId, this.ownerId, false);
                    target.showMessage(error);
                }
        }

    }
}
