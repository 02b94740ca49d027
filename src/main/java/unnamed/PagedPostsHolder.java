package unnamed;

/**
 * Answer of a paged posts request (kind 1: the news feed of a NewsfeedLoader; kind 0: a wall of a
 * GroupsWallViewModel): the response is parsed off the main thread (LoadTask kind 14, the wall's
 * kind 11) and the page goes to the loader (CallbackDispatcher2 kind 5, the wall's CallbackAdapter2
 * kind 21). emptyPage tells whether the filters left nothing of the last page,
 * so that the next page is asked for at once. An error is posted to the loader as its pending data.
 */
public final class PagedPostsHolder extends CommonUtils {
    public final Object target;
    public final int kind;
    public volatile boolean emptyPage;

    public PagedPostsHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        VideoListViewModel loader = (VideoListViewModel) target;
        if (loader.hasMore) {
            loader.setPendingData(errorInfo);
            loader.postState(2, loader.currentState().type);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (kind == 0) {
            GroupsWallViewModel wallLoader = (GroupsWallViewModel) target;
            if (wallLoader.hasMore) {
                wallLoader.currentFuture = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response, 11), new CallbackAdapter2(21, this));
            }
            return;
        }
        NewsfeedLoader loader = (NewsfeedLoader) target;
        if (loader.hasMore) {
            loader.currentFuture = TaskRunner.getInstance().submitTask(
                    new LoadTask(this, response, 14), new CallbackDispatcher2(5, this));
        }
    }
}
