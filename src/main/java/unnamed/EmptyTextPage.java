package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class EmptyTextPage extends ActionListFragment {
    @Override
    public final void fetch() {
        if (TextUtils.isEmpty(this.query)) {
            this.state.endContent = true;
            setItems(new ArrayList());
            updateState(2, listState().offset);
            return;
        }
        super.fetch();
    }

    public EmptyTextPage(int i) {
        super(i);
    }
}
