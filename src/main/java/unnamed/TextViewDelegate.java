package unnamed;

import android.widget.TextView;

/**
 * Holds the TextView that TaskRunner type 21 serves for the emoji text helper.
 */
public final class TextViewDelegate {
    public final TextView textView;

    public TextViewDelegate(TextView textView) {
        this.textView = textView;
    }
}
