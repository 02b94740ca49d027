/*
 * One selection listener class serves three kinds of owner, chosen by type: 0 for an AppDialog's
 * drop-down list, 1 for a DropDownPreference, and any other value for a SearchView. The target is
 * cast to the owner's type on every selection, so type and target must agree at construction or
 * the cast throws ClassCastException. Nothing-selected events are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int type;
    public final Object target;

    public SpinnerSelectionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                // -1 means no item is selected. Only a real position un-hides the list selection,
                // and only when the dialog has a drop-down list.
                if (position != -1) {
                    DropDownList dropDownList = ((AppDialog) target).mDropDownList;

                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                    }
                }

                break;
            }

            case 1: {
                DropDownPreference preference = (DropDownPreference) target;

                // Negative positions are ignored. The string at that position in V is passed to a
                // and C only when it differs from W, so reselecting the current item does nothing.
                if (position >= 0) {
                    String value = preference.V[position].toString();
                    if (!value.equals(preference.W)) {
                        preference.a(value);
                        preference.C(value);
                    }
                }

                break;
            }

            // Every type other than 0 and 1 passes the position to the SearchView's o.
            default: {
                ((SearchView) target).o(position);
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    private void ignoreNothingSelectedPopup(AdapterView parent) { }
    private void ignoreNothingSelectedPreference(AdapterView parent) { }
    private void ignoreNothingSelectedSearch(AdapterView parent) { }
}
