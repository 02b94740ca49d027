package unnamed;

/**
 * kinds of ResultHandler for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. Kind 12 served CommentsLoader and kind 14
 * AlbumsLoader; no program file constructs a ResultHandler of these
 * kinds.
 */
public class ResultHandlerUnreachedKinds {
    public Object owner;
    public int type;

    public void applyState(ErrorInfo2 error2) {
        if (type == 12) {
            CommentsLoader commentsLoader = (CommentsLoader) owner;
            if (commentsLoader.hasMore) {
                commentsLoader.setPendingData(error2);
                commentsLoader.postState(2, commentsLoader.currentState().count);
            }
        }
        if (type == 14) {
            AlbumsLoader albumsLoader = (AlbumsLoader) owner;
            if (albumsLoader.hasMore) {
                albumsLoader.setPendingData(error2);
                albumsLoader.postState(2, albumsLoader.currentState().count);
            }
        }
    }

    public void dispatchEvent(ApiResponse response2) {
        if (type == 12) {
            CommentsLoader commentsLoader = (CommentsLoader) owner;
            if (commentsLoader.hasMore) {
                commentsLoader.loadTask = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 15), new CallbackDispatcher2(6, this));
            }
        }
        if (type == 14) {
            AlbumsLoader albumsLoader = (AlbumsLoader) owner;
            if (albumsLoader.hasMore) {
                albumsLoader.loadTask = TaskRunner.getInstance().submitTask(
                        new LoadTask(this, response2, 18), new CallbackDispatcher2(10, this));
            }
        }
    }
}
