package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

// library-copy kinds of ItemClickDispatcher, moved out of the build; nothing in the program constructs them
/**
 * The onItemClick branches of ItemClickDispatcher for the spinner's dropdown popup (kind 1,
 * AppCompatSpinnerPopup), the dropdown text field (kind 2, DropdownInputView) and the search
 * field's suggestions (any other kind, SearchView), library internals, kept here unchanged.
 */
public final class ItemClickDispatcherLibraryKinds {
    public final int kind = -1;
    public final Object target = null;

    public final void onItemClick(AdapterView adapterView, View view, int position, long itemId) {
        switch (this.kind) {
            case 1:
                AppCompatSpinnerPopup appCompatSpinnerPopup = (AppCompatSpinnerPopup) this.target;
                // Selection changes first. The spinner's own item-click listener then fires only
                // if one is set.
                appCompatSpinnerPopup.anchorSpinner.setSelection(position);
                if (appCompatSpinnerPopup.anchorSpinner.getOnItemClickListener() != null) {
                    appCompatSpinnerPopup.anchorSpinner.performItemClick(view, position, appCompatSpinnerPopup.adapter.getItemId(position));
                }
                appCompatSpinnerPopup.dismiss();
                return;
            case 2:
                DropdownInputView inputView = (DropdownInputView) this.target;
                AppDialog appDialog = inputView.popup;
                // A negative position means no list row was clicked, so the popup's current
                // selection supplies the text.
                inputView.setText(DropdownInputView.convertItem(inputView, position < 0 ? appDialog.getSelectedItem() : inputView.getAdapter().getItem(position)), false);
                AdapterView.OnItemClickListener onItemClickListener = inputView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Without a view or a valid position, the popup's selected view, position and
                    // id are reported instead.
                    if (view == null || position < 0) {
                        view = appDialog.getSelectedView();
                        position = appDialog.getSelectedItemPosition();
                        itemId = appDialog.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(appDialog.getListView(), view, position, itemId);
                }
                // The popup closes only after the listener has run.
                appDialog.dismiss();
                return;
            default:
                ((SearchView) this.target).n(position);
                return;
        }
    }
}
