package unnamed;

/**
 * A list view model that is the one instance of its tab key, so its cache key is the tab key
 * itself (see VideoListViewModel.cacheKey).
 */
public abstract class PrimaryFeedViewModel extends PagingState {

    public PrimaryFeedViewModel(int tabKey) {
        super(tabKey);
    }

    public PrimaryFeedViewModel(int tabKey, long ownerId) {
        super(tabKey, ownerId);
    }
}
