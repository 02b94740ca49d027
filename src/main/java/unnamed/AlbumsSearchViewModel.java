package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The album history searched by lastKey: with no query the list ends empty at once.
 */
public final class AlbumsSearchViewModel extends AlbumsViewModel {
    public AlbumsSearchViewModel(int tabKey) {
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
