package unnamed;

import java.util.List;

/**
 * The communities kept in the groups history on the device (the groups tab of the history
 * screen): pages of 30 read by BackgroundTask 7, newest first, filtered by lastKey while searching.
 */
public class HistoryGroupsViewModel extends VideoListViewModel {

    public HistoryGroupsViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public void loadData() {
        setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(7, this), result -> {
            // A page that arrives after the list was dropped is not applied; a null page ends the
            // list.
            if (hasMore) {
                if (result == null) {
                    dataState.endContent = true;
                } else {
                    setListData((List<Object>) result);
                }
                postState(2, currentState().type);
            }
        }));
    }

    @Override
    public final boolean isLocalList() {
        return true;
    }
}
