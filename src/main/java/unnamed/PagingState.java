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

    /**
     * Drops the row of a deleted video, if the list shows it, and announces the changed list as a
     * loaded page does (setListData, then state 2).
     */
    @Override
    public void removeVideo(long ownerId, long videoId) {
        int i = indexOfVideo(ownerId, videoId);
        if (i >= 0) {
            java.util.ArrayList<Object> list = copyList();
            list.remove(i);
            setListData(list);
            postState(2, currentState().type);
        }
    }

    /** Puts an edited video's fields into its row (as PlayerAlbumBase does) and announces it. */
    @Override
    public void updateItem(Object item) {
        if (item instanceof VideoModel) {
            updateVideo(((VideoModel) item).owner_id, ((VideoModel) item).id, new VideoModelUpdater((VideoModel) item, 4));
        }
    }

    /** Sets the bookmark flag of a video's row and announces it. */
    @Override
    public void setFavorite(long ownerId, long videoId, boolean favorite) {
        updateVideo(ownerId, videoId, new FavoriteUpdate(favorite, 10));
    }

    private void updateVideo(long ownerId, long videoId, ModelFilter filter) {
        int i = indexOfVideo(ownerId, videoId);
        if (i >= 0) {
            VideoModel row = ((VideoModel) currentList().get(i)).clone();
            if (filter.applyTo(row)) {
                java.util.ArrayList<Object> list = copyList();
                list.set(i, row);
                setListData(list);
                postState(2, currentState().type);
            }
        }
    }

    private int indexOfVideo(long ownerId, long videoId) {
        java.util.List<Object> items = currentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof VideoModel && ((VideoModel) items.get(i)).id == videoId
                    && ((VideoModel) items.get(i)).owner_id == ownerId) return i;
        }
        return -1;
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
