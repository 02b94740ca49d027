/*
 * Reprocesses a TextView's current text through EmojiProcessor once processing is ready, but only
 * while the given EmojiInputFilter is still installed on that view and the view is attached to a
 * window. Both are held through weak references, so if either has been collected, onReady does
 * nothing. When processing changes the text, the view gets the new text and its selection is
 * carried over.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterRefreshTask extends ProcessorReadyCallback {
    public final WeakReference filterRef;
    public final WeakReference viewRef;

    public FilterRefreshTask(TextView textView, EmojiInputFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void onReady() {
        InputFilter filter = (InputFilter)this.filterRef.get();
        TextView textView = (TextView)this.viewRef.get();
        if (filter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                int index = 0;

                int count;
                for(count = filters.length; index < count; ++index) {
                    // Matches by identity; the refresh runs only while this exact filter is
                    // installed, and after the first match the method returns whether or not the
                    // text changed.
                    if (filters[index] == filter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiProcessor processor = EmojiProcessor.get();
                            int length = text == null ? 0 : text.length();
                            CharSequence processed = processor.process(text, 0, length);
                            // The processor returning the same object means nothing changed, and
                            // setText is skipped.
                            if (text == processed) {
                                return;
                            }

                            // The selection is read before setText and reapplied afterwards.
                            // Selection returns -1 for a missing bound, so only non-negative
                            // bounds are restored, and a single one becomes a cursor.
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable)processed;
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }

                        return;
                    }
                }
            }

        }
    }
}
