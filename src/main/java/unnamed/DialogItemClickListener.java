/*
 * Click handler bound to one row of a ChoiceAdapter. Choosing a row other than the selected one
 * applies that row's item to the adapter's owning AnimatedView, and the owner's dialog is
 * dismissed either way.
 */
package unnamed;

import android.view.View;

public final class DialogItemClickListener implements View.OnClickListener {
    public final ChoiceAdapter adapter;
    public final int position;

    public DialogItemClickListener(ChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ChoiceAdapter adapter = this.adapter;
        AnimatedView animatedView = adapter.owner;
        int selectedIndex = adapter.selectedIndex;
        int position = this.position;
        // Clicking the already selected row skips applySelection but still closes the dialog.
        if (position != selectedIndex) {
            AnimatedView.applySelection(animatedView, adapter.items[position]);
        }
        animatedView.dialog.dismiss();
    }
}
