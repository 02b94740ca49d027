package unnamed;

/**
 * The albums kept on the device: the album history (source 0) or the saved albums (any other
 * source, held in ownerId). Pages of 30 are read by BackgroundTask 0, filtered by lastKey while
 * searching; the album history screen adds selection and the running delete or clear.
 */
public class AlbumsViewModel extends VideoListViewModel {
    public boolean deleting;
    public boolean clearing;
    public boolean selectionMode;
    public boolean selectionLocked;

    public AlbumsViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(0, this), new MultiCallback(0, this)));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }

    /** A list of the given source (0 the album history, any other the saved albums). */
    public AlbumsViewModel(int tabKey, long ownerId) {
        super(tabKey, ownerId);
    }
}
