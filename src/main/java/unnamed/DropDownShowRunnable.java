/*
 * Re-shows an AppDialog's popup from its drop-down list state. This happens only when the list is
 * attached, holds more items than child views, and its child count has not passed
 * mListItemExpandMaximum.
 */
package unnamed;

import android.view.View;

public final class DropDownShowRunnable implements Runnable {
    public final AppDialog popupWindow;

    public DropDownShowRunnable(AppDialog dialog) {
        this.popupWindow = dialog;
    }

    @Override
    public final void run() {
        AppDialog popupWindow = this.popupWindow;
        // The list may be null, which is why it is checked before the attachment and count tests.
        View view = popupWindow.mDropDownList;
        if ( view != null && view.isAttachedToWindow() && popupWindow.mDropDownList.getCount() > popupWindow.mDropDownList.getChildCount() && popupWindow.mDropDownList.getChildCount() <= popupWindow.mListItemExpandMaximum) {
            // 2: the input method is not needed while the list is shown.
            popupWindow.mPopup.setInputMethodMode(2);

            popupWindow.show();
        }
    }
}
