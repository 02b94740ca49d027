package unnamed;

/**
 * The wall posts saved on the device (bookmarks without an account): pages of 30 rows of the
 * favourites database read by BackgroundTask 5, newest first; CallbackAdapter2 kind 9 then fetches
 * those posts with wall.getById.
 */
public final class FavePostsLocalViewModel extends PagingState {
    /** The space beside a post's text, which CollapsibleText takes from the screen width. */
    public int maxLines;

    public FavePostsLocalViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        maxLines = AttachesParser.get(true).layoutPadding;
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(5, this), new CallbackAdapter2(9, this)));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }
}
