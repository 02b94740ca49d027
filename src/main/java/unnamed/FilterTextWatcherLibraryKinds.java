package unnamed;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

// library-copy kinds of FilterTextWatcher, moved out of the build; nothing in the program constructs them
/**
 * The onTextChanged branch of FilterTextWatcher for its SearchView kind (any kind but 0), which
 * drove the search field's own views (library internals), kept here unchanged.
 */
public final class FilterTextWatcherLibraryKinds {
    public final int type = -1;
    public final Object target = null;

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            default: {
                SearchView searchView = (SearchView) this.target;
                searchView.b0 = searchView.q.getText();
                boolean empty = TextUtils.isEmpty(searchView.b0);
                searchView.w(!empty);
                // 8 is View.GONE and 0 View.VISIBLE.
                int visibility = 8;
                if (searchView.W && !searchView.P && empty) {
                    searchView.v.setVisibility(8);
                    visibility = 0;
                }
                searchView.x.setVisibility(visibility);
                searchView.s();
                searchView.v();
                if (searchView.L != null && !TextUtils.equals(charSequence, searchView.a0)) {
                    searchView.L.g(charSequence.toString());
                }
                // a0 is updated even when L is null, so the next comparison always sees the
                // previous text.
                searchView.a0 = charSequence.toString();
                return;
            }
        }
    }
}
