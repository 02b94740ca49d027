package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * A paged list view model that the app's result handlers reach through its registry key: adds to
 * VideoListViewModel the hooks those handlers call when an item, a relation, a like or a comment
 * changed elsewhere. A hook does nothing unless the list overrides it.
 */
public abstract class PagingState extends VideoListViewModel {
    public PagingState(int tabKey) {
        super(tabKey);
    }

    public PagingState(int tabKey, long ownerId) {
        super(tabKey, ownerId);
    }

    public PagingState(int tabKey, Object extraObject) {
        super(tabKey, extraObject);
    }

    public PagingState(int tabKey, long ownerId, long extraId, Object extraObject) {
        super(tabKey, ownerId, extraId, extraObject);
    }

    public void initLayout() {
    }

    public void removeItem(Object item) {
    }

    public void updateFavorite(long itemId, boolean favorite) {
    }

    public void setRelation(long itemId, int relation) {
    }

    public void clearItem(long itemId) {
    }

    public void onVideoUpdated(VideoModel video) {
    }

    public void updateLikeState(long ownerId, long itemId, boolean active) {
    }

    public void updateTopicMessages(long groupId, long topicId, boolean increment) {
    }

    public void onCommentAdded(Object comment) {
    }

    public String getOwnerName() {
        return null;
    }
}
