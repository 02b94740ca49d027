package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The groups history searched by lastKey: with no query the list ends empty at once.
 */
public final class HistoryGroupsSearchViewModel extends HistoryGroupsViewModel {
    public HistoryGroupsSearchViewModel(int tabKey) {
        super(tabKey);
    }

    @Override
    public final void loadData() {
        if (TextUtils.isEmpty(this.lastKey)) {
            this.dataState.endContent = true;
            setItems(new ArrayList<Object>());
            postState(2, currentState().type);
            return;
        }
        super.loadData();
    }
}
