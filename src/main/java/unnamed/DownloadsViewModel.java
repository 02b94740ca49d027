package unnamed;

/**
 * The downloads kept on the device, newest first, 30 a page: BackgroundTask 3 reads a page from
 * DownloadManager2's table and MultiCallback 5 merges the running downloads' progress into it.
 */
public final class DownloadsViewModel extends PrimaryFeedViewModel {
    public DownloadsViewModel(int key) {
        super(key);
    }

    @Override
    public void loadData() {
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(3, this), new MultiCallback(5, this)));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }
}
