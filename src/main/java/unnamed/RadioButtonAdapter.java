/*
 * Shows items as rows that each hold one radio button, and only the row at checkedIndex is
 * checked. getView inflates the radio_button_preference layout for each new row and stores a
 * holder with the button in the view's tag. When a recycled view is passed in, it reuses that
 * holder instead of inflating again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.R;

public final class RadioButtonAdapter extends ArrayAdapter {
    public final int viewType;

    /**
     * This value can be changed, and rows bound after a change use the new value. For example,
     * with four items and index 2 only the third row is checked, while -1 checks none.
     */
    public int checkedIndex;
    public final ArrayList items;
    public RadioButtonAdapter(Context context, ArrayList items, int checkedIndex, int viewType) {
        super(context, R.layout.radio_button_preference, items);
        this.viewType = viewType;
        this.items = items;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // viewType is fixed for each adapter, so views this adapter recycles carry the holder
        // class that this branch casts to.
        switch (viewType) {
            case 0: {
                RadioHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.radio_button_preference, null);
                    holder = new RadioHolder();
                    holder.button = (RadioButton) convertView.findViewById(R.id.button);
                    convertView.setTag(holder);
                } else {
                    holder = (RadioHolder) convertView.getTag();
                }

                holder.button.setChecked(position == checkedIndex);
                // Items must be CharSequence values, or this cast throws.
                holder.button.setText((CharSequence) items.get(position));

                return convertView;
            }
            default: {
                CompactRadioHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.radio_button_preference, null);
                    holder = new CompactRadioHolder();
                    holder.button = (RadioButton) convertView.findViewById(R.id.button);
                    convertView.setTag(holder);
                } else {
                    holder = (CompactRadioHolder) convertView.getTag();
                }

                holder.button.setChecked(position == checkedIndex);
                holder.button.setText((CharSequence) items.get(position));

                return convertView;
            }
        }
    }
}
