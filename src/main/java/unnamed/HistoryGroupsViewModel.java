package unnamed;

/**
 * The communities kept in the groups history on the device (the groups tab of the history
 * screen): pages of 30 read by BackgroundTask 7, newest first, filtered by lastKey while searching;
 * CallbackAdapter2 kind 5 then fetches those communities with groups.getById. The history screen
 * adds selection and the running delete or clear.
 */
public class HistoryGroupsViewModel extends VideoListViewModel {
    public boolean deleting;
    public boolean clearing;
    public boolean selectionMode;

    public HistoryGroupsViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(7, this), new CallbackAdapter2(5, this)));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }
}
