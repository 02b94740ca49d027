package unnamed;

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
}
