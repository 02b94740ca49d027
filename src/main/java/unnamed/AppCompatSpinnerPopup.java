/*
 * Dropdown popup tied to an AppCompat spinner. The constructor anchors a modal popup to the
 * spinner and installs an item click dispatcher. showWithLayout first sizes and places the popup
 * through computeContentWidth, then shows it. After that it applies the caller's text direction
 * and alignment to the list and selects the spinner's current item. The adapter given to
 * setAdapter is kept so that width measurement can use it. On the transition from hidden to shown,
 * a global layout listener is added to the spinner's view tree and handed to the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

public final class AppCompatSpinnerPopup extends AppDialog implements SpinnerPopup {

    /**
     * Kept alongside the superclass copy because computeContentWidth passes it to the spinner's
     * measurement when the width value is -2.
     */
    public ListAdapter adapter;

    public final androidx.appcompat.widget.AppCompatSpinner anchorSpinner;

    public final Rect paddingRect = new Rect();
    public CharSequence hint;
    /**
     * Extra shift added to the computed horizontal offset; in right-to-left layouts it is
     * subtracted instead.
     */
    public int horizontalOffset;

    public AppCompatSpinnerPopup(androidx.appcompat.widget.AppCompatSpinner anchor, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        anchorSpinner = anchor;
        setAnchorView(anchor);
        setModal(true);
        setPromptPosition(0);
        setOnItemClickListener(new ItemClickDispatcher(1, this));
    }

    @Override
    public final CharSequence getHint() {
        return hint;
    }

    @Override
    public final void setHint(CharSequence charSequence) {
        hint = charSequence;
    }

    @Override
    public final void setDropDownHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    @Override
    public final void showWithLayout(int textDirection, int textAlignment) {
        // Read before show() so the layout and dismiss listeners are attached only when the popup
        // goes from hidden to shown; re-showing an open popup only redoes sizing and selection.
        boolean isShowing = isShowing();
        computeContentWidth();
        setInputMethodMode(2);
        show();
        // The list view is queried after show(), and its choice mode and text settings are applied
        // on every call.
        ListView listView = getListView();
        listView.setChoiceMode(1);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        androidx.appcompat.widget.AppCompatSpinner spinner = anchorSpinner;
        setSelection(spinner.getSelectedItemPosition());
        if (isShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
        if (viewTreeObserver != null) {
            PopupLayoutListener layoutListener = new PopupLayoutListener(1, this);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            setOnDismissListener(new PopupDismissListener(this, layoutListener));
        }
    }

    public final void computeContentWidth() {
        androidx.appcompat.widget.AppCompatSpinner spinner = anchorSpinner;
        Rect spinnerPadding = spinner.i;
        Drawable background = getBackground();
        int right;
        // spinnerPadding is filled with the background drawable's padding. `right` becomes that
        // padding on the leading side: the right padding when layout direction is 1, otherwise the
        // negated left padding. The offset calculation below adds it.
        if (background != null) {
            background.getPadding(spinnerPadding);
            boolean enabled = FitWindowsCache.ENABLED;
            right = spinner.getLayoutDirection() == 1 ? spinnerPadding.right : -spinnerPadding.left;
        } else {
            // Without a background the padding is zeroed, so the screen-width cap below uses the
            // full display width and no correction is added to the offset.
            spinnerPadding.right = 0;
            spinnerPadding.left = 0;
            right = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int dropDownWidth = spinner.h;
        // -2 measures the content, caps it at screen width minus both paddings, and never goes
        // below the spinner's inner width. Example: screen 1080 and padding 16+16 give a cap of
        // 1048; a measure of 1200 becomes 1048, and max(1048, 600-20-20) stays 1048.
        if (dropDownWidth == -2) {
            int contentWidth = spinner.a((SpinnerAdapter) adapter, getBackground());
            int screenWidth = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            int maxWidth = (screenWidth - spinnerPadding.left) - spinnerPadding.right;
            if (contentWidth > maxWidth) {
                contentWidth = maxWidth;
            }
            setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight));
        } else if (dropDownWidth == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(dropDownWidth);
        }
        boolean enabled = FitWindowsCache.ENABLED;
        // In right-to-left layouts the offset is measured from the right edge
        setHorizontalOffset(spinner.getLayoutDirection() == 1
                ? (width - paddingRight) - getWidth() - this.horizontalOffset + right
                : paddingLeft + this.horizontalOffset + right);
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        // The superclass receives the adapter first, then the field copy is updated for later
        // width measurement.
        super.setAdapter(listAdapter);
        adapter = listAdapter;
    }
}
