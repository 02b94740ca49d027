package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog that remembers whether it may be cancelled and whether a touch outside closes it, for
 * ClickDispatcher kind 5 (a tap outside the content); closeOnTouchOutside is read from the theme on
 * the first such tap unless set before.
 */
public class CancelableDialog extends AppCompatDialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside;
    public boolean closeOnTouchOutsideSet;

    public CancelableDialog(Context context, int theme) {
        super(context, theme);
    }
}
