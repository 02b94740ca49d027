package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

/**
 * One watcher serves two targets picked by type: 0 expects a RefreshableFragment, any other value
 * a SearchView. A mismatched target throws ClassCastException on the first edit.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final int type;
    public final Object target;

    private final void afterTextChangedFilter(Editable editable) {}

    private final void afterTextChangedSearch(Editable editable) {}

    private final void beforeTextChangedFilter(int start, int before, int count, CharSequence charSequence) {}

    private final void beforeTextChangedSearch(int start, int before, int count, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            case 0: {
                // Tint the icon once text is entered into an empty field, clear the tint once it is emptied
                boolean added = start == 0 && count > 0;
                // This is checked first, so a replacement at offset 0 (before and count both above
                // zero) tints rather than clears.
                if (added) {
                    RefreshableFragment refreshableFragment = (RefreshableFragment) this.target;
                    AppCompatImageView iconView = refreshableFragment.iconView;
                    Context context = refreshableFragment.containerView.getContext();
                    int colorAttr = AttrRes.colorAccent;
                    iconView.setColorFilter(ColorResolver.resolveColorAttr(context, colorAttr), PorterDuff.Mode.MULTIPLY);
                    return;
                }
                // Any deletion starting at offset 0 clears the tint, even when text remains after
                // it.
                boolean cleared = start == 0 && before > 0;
                if (!cleared) return;
                ((RefreshableFragment) this.target).iconView.setColorFilter(null);
                return;
            }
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

    public FilterTextWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

}
