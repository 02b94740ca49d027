/*
 * List page that skips loading when it has no last key: it marks the content as ended, shows an
 * empty list and posts state 2. Otherwise it loads as its parent does.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class EmptyTextPage extends ActionListFragment {
    @Override
    public final void loadData() {
        if (TextUtils.isEmpty(this.lastKey)) {
            this.dataState.endContent = true;
            setItems(new ArrayList());
            // The current state's type is passed through unchanged, so only the state code moves
            // to 2.
            postState(2, currentState().type);
            return;
        }
        super.loadData();
    }

    public EmptyTextPage(int i) {
        super(i);
    }
}
