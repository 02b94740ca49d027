package unnamed;

import java.util.List;

import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * A paged list of posts (news feed, wall search, bookmarked posts): loads a page by building its
 * request and then sending it.
 */
public abstract class BaseListLoader extends PagingState {
    /** Which attached videos the shown posts keep (the news feed's video filter). */
    public int videoFilter;

    public BaseListLoader(int tabKey) {
        super(tabKey);
    }

    public BaseListLoader(int tabKey, long ownerId, long extraId, Object extraObject) {
        super(tabKey, ownerId, extraId, extraObject);
    }

    @Override
    public void loadData() {
        buildRequest();
        load();
    }

    /** Builds the request of the current page into pendingRequest. */
    public void buildRequest() {
    }

    /** Sends pendingRequest. */
    public void load() {
    }

    /** Reads the list's settings. */
    public void readPreferences() {
    }

    public boolean supportsPaging() {
        return false;
    }

    public boolean isRefreshable() {
        return false;
    }

    /** Padding of the shown posts' layout, the width a post's text is ellipsized against. */
    public int layoutPadding;

    @Override
    public void initLayout() {
        super.initLayout();
        // Padding is reread on every resume so settings changes take effect.
        this.layoutPadding = AttachesParser.get(true).layoutPadding;
    }

    /** The list's total post count, taken from the first page that reports it. */
    public int totalCount;

    /**
     * Whether a post's videos pass the duration filter: videoFilter above 1 is a length in minutes,
     * and a post passes when one of its videos lasts at least that long.
     */
    public boolean matchesFilter(List<VideoModel> videos) {
        for (VideoModel video : videos) {
            if (video.duration_sec >= videoFilter * 60)
                return true;
        }
        return false;
    }

    /** Whether readPreferences already ran; it runs once, before the list's first load. */
    private boolean preferencesRead;

    @Override
    public void onLoadStart() {
        if (!preferencesRead) {
            preferencesRead = true;
            readPreferences();
        }
        super.onLoadStart();
    }

    /** Puts the answered like into the shown post's row (VideoActionHandler kind 7) and ends its click in progress. */
    @Override
    public void updateLikeState(long ownerId, long itemId, boolean active) {
        modifyPost(ownerId, itemId, new VideoActionHandler(active, 7));
    }

    /** Applies the change to a copy of the shown post ownerId_itemId and announces the list as a loaded page does. */
    public final void modifyPost(long ownerId, long itemId, PostFilter change) {
        List<Object> items = currentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PostModel && ((PostModel) items.get(i)).post_id == itemId
                    && ((PostModel) items.get(i)).owner.id == ownerId) {
                PostModel row = ((PostModel) items.get(i)).clone();
                change.accepts(row);
                java.util.ArrayList<Object> list = copyList();
                list.set(i, row);
                setListData(list);
                postState(2, currentState().type);
                return;
            }
        }
    }
}
