/*
 * Wraps a TextView and forwards emoji-compat settings to a ColorResolver held as the payload of a
 * TaskRunner built from that view. readEmojiEnabled reads the emojiCompatEnabled style attribute
 * and passes it to updateEnabled, while applyFilters and the two setters delegate straight to the
 * payload.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView textView;
    public final TaskRunner emojiHelper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.emojiHelper = new TaskRunner(textView);
    }

    public final InputFilter[] applyFilters(InputFilter[] filters) {
        return ((ColorResolver)this.emojiHelper.payload).getFilters(filters);
    }

    public final void readEmojiEnabled(AttributeSet attributeSet, int n) {
        // n is the default style attribute and 0 the default style resource, so theme and style
        // values are resolved as well as the XML attributes.
        TypedArray array = this.textView.getContext().obtainStyledAttributes(attributeSet, AppCompatStyleable.AppCompatTextView, n, 0);
        boolean enabled;
        try {
            // A missing attribute counts as enabled, so emoji compat stays on unless the layout
            // sets it to false.
            enabled = array.hasValue(AppCompatStyleable.AppCompatTextView_emojiCompatEnabled)
                    ? array.getBoolean(AppCompatStyleable.AppCompatTextView_emojiCompatEnabled, true) : true;
        }
        finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            array.recycle();
        }
        this.updateEnabled(enabled);
    }

    public final void setEnabledInternal(boolean bl) {
        ((ColorResolver)this.emojiHelper.payload).setEnabledInternal(bl);
    }

    public final void updateEnabled(boolean bl) {
        ((ColorResolver)this.emojiHelper.payload).setEnabled(bl);
    }
}
