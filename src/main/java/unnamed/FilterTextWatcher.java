package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

/**
 * One watcher serves two targets picked by type: 0 expects a QueueScreen, any other value
 * a SearchView. A mismatched target throws ClassCastException on the first edit. The SearchView
 * kind (the search field's own watcher, library internals) is in FilterTextWatcherLibraryKinds,
 * out of the build.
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
                    QueueScreen refreshableFragment = (QueueScreen) this.target;
                    ImageView iconView = refreshableFragment.sendButton;
                    Context context = refreshableFragment.sendButton.getContext();
                    int colorAttr = AttrRes.colorAccent;
                    iconView.setColorFilter(ColorResources.getAttrColor(context, colorAttr), PorterDuff.Mode.MULTIPLY);
                    return;
                }
                // Any deletion starting at offset 0 clears the tint, even when text remains after
                // it.
                boolean cleared = start == 0 && before > 0;
                if (!cleared) return;
                ((QueueScreen) this.target).sendButton.setColorFilter(null);
                return;
            }
        }
    }

    public FilterTextWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

}
