package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The saved (favourite) albums searched by lastKey: AlbumsViewModel with source 1, the saved
 * albums; with no query the list ends empty at once.
 */
public final class FaveAlbumsSearchViewModel extends AlbumsViewModel {
    public FaveAlbumsSearchViewModel(int tabKey) {
        super(tabKey, 1L);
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
